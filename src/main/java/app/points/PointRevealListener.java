/*
 * A behaviourless holder whose untyped public fields are set from outside; readers cast each one,
 * as DelayedRunnable kind 6 casts activity to LoginActivityV417.
 */
package app.points;

/**
 * The point-card pick (QuestionAdapter variant 0, ClickListener kind 12): the screen that holds
 * the cards, the point won, the message and the views that show it, and the points of the other
 * cards.
 */
public final class PointRevealListener {
    public Object activity;
    public Object earnedPoint;
    public Object message;
    public Object resultText;
    public Object continueButton;
    public Object otherPoints;
}
