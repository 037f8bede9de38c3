/*
 * Fetches one attachment file. Reads go through DataAccessObject with an extra $filename
 * condition, and deserializeFromRawResponose writes the raw response bytes to CacheManager under
 * filename and marks the object downloaded, unless the name carries path parts.
 */
package b1.mobile.mbo.attachment;

import b1.mobile.dao.DataAccessObject;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.CacheManager;
import app.mobile.util.UrlEncoder;

import b1.mobile.dao.DataAccess;

import java.io.File;

public class DownloadAttachment extends BaseBusinessObject {

    @Override
    public boolean deserializeFromRawResponose(byte[] rawResponse) {
        // A name with path parts is refused and downloaded stays false. A null filename skips the
        // check and is passed to CacheManager.write as it is.
        if (filename != null && !isPlainFileName(filename)) {
            return false;
        }
        CacheManager.write(filename, rawResponse);
        downloaded = true;
        return true;
    }


    private static boolean isPlainFileName(String name) {
        // "a.pdf" passes, but "sub/a.pdf" fails because File.getName returns only "a.pdf"; the
        // empty string, "." and ".." are refused outright.
        return !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return DataAccessObject.class;
    }

    @Override
    public String getAdditonCondition() {
        // The name is URL-encoded and then wrapped in single quotes inside the condition.
        return String.format("$filename='%s'",UrlEncoder.encode(filename));
    }

    @BaseApi.ApiProperty("filename")
    public String filename;
    @BaseApi.ApiProperty("AbsoluteEntry")
    public Long AbsoluteEntry;
    private final String encoding = "UTF-8";
    private boolean downloaded = false;
    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
