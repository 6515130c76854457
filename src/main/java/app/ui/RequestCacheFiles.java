/*
 * Static helpers over an AFRequestCache folder inside the app's files directory. loadRequests
 * reads each file there into a CachedRequest named after its file, and deleteRequest removes one
 * file by name. The singleton instance holds no state, and all the work goes through static
 * methods.
 */
package app.ui;

import android.content.Context;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

public final class RequestCacheFiles
{
    private static RequestCacheFiles instance = new RequestCacheFiles();

    private RequestCacheFiles()
    {
    }

    public static File getCacheDir(Context context)
    {
        return new File(context.getFilesDir(), "AFRequestCache");
    }

    public static ArrayList loadRequests(Context context)
    {
        ArrayList list = new ArrayList();
        try {
            File file = getCacheDir(context);
            // A missing folder is created and an empty list is returned; any exception returns
            // whatever was read up to that point.
            if (!file.exists()) {
                file.mkdir();
            }
            else {
                for (File file1 : file.listFiles()) {
                    file1.getName();
                    // A file that fails to read adds a null entry rather than being skipped.
                    list.add(readRequest(file1));
                }
            }
        }
        catch (Exception ignored) {}
        return list;
    }

    public static RequestCacheFiles getInstance() {
        return instance;
    }

    private static CachedRequest readRequest(File file)
    {
        try {
            FileReader fileReader = new FileReader(file);
            char[] content = new char[(int) file.length()];
            fileReader.read(content);
            // The request is built from one read into a buffer sized from file.length(), then
            // named after the file.
            CachedRequest cachedrequest = new CachedRequest(content);
            cachedrequest.name = file.getName();
            fileReader.close();
            return cachedrequest;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static void deleteRequest(String s, Context context)
    {
        // Builds the same path as getCacheDir; a missing file is ignored, and any exception from
        // delete is swallowed.
        File file = new File(context.getFilesDir(), "AFRequestCache");
        File file1 = new File(file, s);
        if (file1.exists())
            try
            {
                file1.delete();
            }
            catch (Exception exception) { }
    }
}
