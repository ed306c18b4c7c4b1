/*
 * Lists the two export formats, each holding its file extension, which toString returns as the
 * format's text.
 */
package fileformat;

public enum ExportFormat {
    
    Json(".json"),
    Zip(".zip");
    
    public final String extension;
    
    ExportFormat (String extension) {
        this.extension = extension;
    }
    
    public final String toString() {
        return this.extension;
    }
}
