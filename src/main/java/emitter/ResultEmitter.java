/*
 * Runs each value through a Checker and sends the result to a sink, either a FilterPassed or the
 * shared FilterRejected.REJECTED.
 */
package emitter;

import filter.FilterPassed;
import filter.FilterRejected;
import filter.FilterResult;

import sink.MutableSink;
import sink.Sink;

public final class ResultEmitter {
   public final Checker filter;
   public final Sink sink;

   public ResultEmitter(Checker filter, Sink sink) {
      this.filter = filter;
      this.sink = sink;
   }

   public final void emit(Object value) {
      Checker checker = this.filter;
      FilterResult result;
      if (checker.accepts(value)) {
         // Wraps the checker's own getValue() result, not the value that was passed in.
         result = new FilterPassed(checker.getValue());
      } else {
         result = FilterRejected.REJECTED;
      }

      // The sink must be a MutableSink, otherwise this cast throws ClassCastException.
      MutableSink target = (MutableSink)this.sink;
      target.send(result);
   }
}
