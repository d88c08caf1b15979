/*
 * Holds settings for exporting either to a local file or to an upload URL: the URL, the filename,
 * a date format, extra request properties, and lists of allowed message and recommended action
 * types. Only requestProperties has a setter. The two lists are public fields, and the remaining
 * private fields are only read here.
 */
package ro.prinezo.utils.noarch;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FileOrUrlExportConfig implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String uploadURL;
    private String localFilename;
    private String dateFormat;
    private Map<String, String> requestProperties;

    /**
     * Public, so any caller can replace these lists directly as well as read them through their
     * getters, which return the same list objects.
     */
    public List<String> allowedMessagesTypes;
    public List<String> allowedRecommendedActionTypes;



    public String getUploadURL() {
        return uploadURL;
    }

    public String getLocalFilename() {
        return localFilename;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public void setRequestProperties(Map<String, String> requestProperties) {
        this.requestProperties = requestProperties;
    }

    public List<String> getAllowedMessagesTypes() {
        return allowedMessagesTypes;
    }

    public List<String> getAllowedRecommendedActionTypes() {
        return allowedRecommendedActionTypes;
    }

    @Override
    public String toString() {
        // Prints every field as held, including the full requestProperties map, with null fields
        // shown as null.
        return "FileOrUrlExportConfig{" +
                "uploadURL='" + uploadURL + '\'' +
                ", localFilename='" + localFilename + '\'' +
                ", dateFormat='" + dateFormat + '\'' +
                ", requestProperties=" + requestProperties +
                ", allowedMessagesTypes=" + allowedMessagesTypes +
                ", allowedRecommendedActionTypes=" + allowedRecommendedActionTypes +
                '}';
    }
}
