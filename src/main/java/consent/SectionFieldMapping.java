/*
 * Pairs a Section with an optional FieldRef. Two mappings are equal only when both fields refer to
 * the very same objects, and the hash combines the hash codes of both.
 */
package consent;

public final class SectionFieldMapping {
   public Section section;
   public FieldRef field;

   @Override
   public final String toString() {
      return "SectionFieldMapping(section=" + this.section + ", field=" + this.field + ')';
   }

   @Override
   public final int hashCode() {
      // The section must not be null here; a null field adds 0, so a section hash of 2 with no
      // field gives 2*31+0=62.
      int result = this.section.hashCode();
      int scaled = result * 31;
      FieldRef fieldRef = this.field;
      result = scaled + (fieldRef == null ? 0 : fieldRef.hashCode());
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SectionFieldMapping)) {
         return false;
      } else {
         SectionFieldMapping mapping = (SectionFieldMapping)other;
         // Both parts are compared by reference, not with equals().
         if (this.section != mapping.section) {
            return false;
         } else {
            return this.field == mapping.field;
         }
      }
   }
}
