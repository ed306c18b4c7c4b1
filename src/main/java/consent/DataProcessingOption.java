/*
 * Stores the preference key string for each data-processing consent option.
 */
package consent;

public enum DataProcessingOption {
   OPTIONS("data_processing_options"),
   COUNTRY("data_processing_options_country"),
   STATE("data_processing_options_state");

   public final String key;

   private DataProcessingOption(String key) {
      this.key = key;
   }
}
