/*
 * Downloads a zip archive to path + ".zip" and extracts it into the folder at path, on an
 * AsyncTask so the network and disk work stay off the UI thread. DownLoadAndDecZip builds and
 * starts the task. Its background step reuses an archive already on disk; otherwise it fetches the
 * archive, checks its size and unpacks it through upZipFile, which sizes the work with getZipSize
 * and places each entry via getRealFileName. Progress and failures reach the caller through
 * downloadCallback on the UI thread, and CancaleTask stops the work through the shared isCancle
 * flag that the download loops poll.
 */
package com.belvitia.lelteacher.utils.downutil;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvitia.lelteacher.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownloadCommon {
    /**
     * Holds the most recent task so CancaleTask can cancel it; each DownLoadAndDecZip call
     * replaces it.
     */
    private AsyncTask<String, Integer, byte[]> task;
    /**
     * Set by CancaleTask; polled before each connection and after each read so the background loop
     * can stop.
     */
    private boolean isCancle;
    /**
     * Progress codes sent as the first publishProgress value: STATU signals a failure, UPDATE
     * carries a percentage in the second value.
     */
    private final static int STATU = 1;
    private final static int UPDATE = 2;

    public void DownLoadAndDecZip(final String path, final String zipUrl, final downloadCallback callback) {
        task = new AsyncTask<String, Integer, byte[]>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onPrepPreExecute();
            }

            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // values[0] is the code; for UPDATE the callback receives 100 minus the percent
                // downloaded, e.g. 30% done is reported as 70.
                switch (values[0]) {
                    case STATU:
                        callback.onProgressUpdateError();
                        break;
                    case UPDATE:
                        callback.onProgressUpdate(100-values[1]);
                        break;
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                File dir = new File(path);
                File file = new File(path + ".zip");
                if (file.exists()) {
                    file.delete();
                }
                if (dir.exists()) {
                    dir.delete();
                }
                LogUtil.e("取消", "onCancelled");
            }

            @Override
            protected void onPostExecute(byte[] result) {
                LogUtil.e("Tag", "onPostExecute");
                super.onPostExecute(result);
                callback.onPostExecute();
            }

            @Override
            protected byte[] doInBackground(String... params) {
                File file = new File(path);
                try {
                    if (!file.exists()) {
                        // 创建文件夹路径
                        boolean mkdirs = file.mkdirs();
                        LogUtil.e("DownLoadCommon", "创建文件夹：" + mkdirs);
                    }
                    File zipFile = new File(path + ".zip");
                    // An archive left by an earlier run is unpacked without downloading again;
                    // this listener ignores extraction callbacks, but an IOException still reaches
                    // the catch below.
                    if (zipFile.exists()) {
                        upZipFile(zipFile, file.getAbsolutePath(),new IProgress() {
                            @Override
                            public void onProgress(int i) {
                            }
                            @Override
                            public void onDone() {
                            }
                            @Override
                            public void onError(String errmsg) {
                            }
                        });
                        return null;
                    } else {
                        zipFile.setReadable(true);
                        zipFile.setWritable(true);
                        zipFile.setExecutable(true);
                    }
                    // 获取连接
                    String url = zipUrl;
                    // url is never changed inside the loop, so the download repeats until the
                    // saved size matches the reported length, no length is reported, or isCancle
                    // is set.
                    while (!TextUtils.isEmpty(url)) {
                        if (isCancle) {
                            return null;
                        }
                        HttpURLConnection conn = (HttpURLConnection) new URL(
                                url).openConnection();
                        conn.setConnectTimeout(60000);
                        conn.setReadTimeout(60000);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // 得到文件长度
                        long fileLength = conn.getContentLength();
                        FileOutputStream fs = new FileOutputStream(zipFile);
                        try {
                            byte[] buffer = new byte[1024];
                            long currentLength = 0;
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                if (isCancle) {
                                    return null;
                                }
                                currentLength += len;
                                // Percent of the reported length downloaded so far: with a
                                // 2048-byte file, the first 1024-byte read gives 50 and the second
                                // 100.
                                int progress = (int) ((100 * currentLength) / fileLength);
                                publishProgress(UPDATE, progress);
                                fs.write(buffer, 0, len);
                            }
                            fs.flush();
                        } finally {
                            is.close();
                            fs.close();
                            conn.disconnect();
                        }
                        // 指定的位置已经下载完成 ,直接就可以解压了
                        if (fileLength < 0 || fileLength == zipFile.length()) {
                            upZipFile(zipFile, file.getAbsolutePath(),new IProgress() {
                                @Override
                                public void onProgress(int i) {
                                }
                                @Override
                                public void onError(String errmsg) {
                                    callback.onErrorMsg(errmsg);
                                }
                                @Override
                                public void onDone() {
                                }
                            });
                            LogUtil.e("upzipfile------", "下载文件成功！！"
                                    + file.getAbsolutePath());
                            return null;
                        } else {
                            // 删除临时文件。
                            zipFile.delete();
                        }
                    }
                } catch (Exception e) {
                    // Any failure wipes the extraction folder, runs the cancel cleanup directly to
                    // drop the partial zip, tells the caller through onProgressUpdateError, then
                    // cancels the task so onPostExecute is skipped and onCancelled runs once more.
                    // publishProgress comes before cancel because AsyncTask drops progress
                    // published after cancellation.
                    e.printStackTrace();
                    deleteDir(file);
                    this.onCancelled();
                    publishProgress(STATU,1);
                    cancel(false);
                }
                return null;
            }
        };
        task.execute();
    }

    /**
     * Deletes a file or a whole directory tree depth-first, since a directory can only be removed
     * once empty; a missing path is a no-op.
     */
    private void deleteDir(File file) {
        if (!file.exists())
            return;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteDir(files[i]);
            }
        }
        file.delete();
    }

    private void upZipFile(File zipFile, String folderPath,IProgress listener)
            throws IOException {
        // Total uncompressed size of all entries, used to map extraction onto the 80 to 100 range
        // of progress.
        long count= getZipSize(zipFile);
        long progress=0;
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            boolean mkdirs = desDir.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        try {
        for(Enumeration<?> entries = zf.entries(); entries.hasMoreElements();){
            ZipEntry entry = ((ZipEntry)entries.nextElement());
            // Directory entries create nothing here; their folders are made by getRealFileName
            // when a file inside them is written.
            if(entry.isDirectory()){
                String dirstr = folderPath + entry.getName();
                LogUtil.e("dirstr", dirstr);
                dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                File f = new File(dirstr);
                continue ;
            }
            else{
                File desFile= getRealFileName(folderPath, entry.getName());
                // Files already present are kept, not overwritten.
                if(desFile.exists()) continue ;
                // 跳过解压目标不在目标文件夹内的条目
                if (!desFile.getCanonicalPath().startsWith(desDir.getCanonicalPath() + File.separator)) continue ;
            }
            // getRealFileName is called again for the same entry and again makes any missing
            // parent folders.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(getRealFileName(folderPath, entry.getName())));
            try {
                InputStream  is = new BufferedInputStream(zf.getInputStream(entry));
                try {
                    int readLen = 0;
                    byte[] buf = new byte[1024];
                    while ((readLen = is.read(buf, 0, 1024)) != -1) {
                        os.write(buf, 0, readLen);
                        progress+=readLen;
                        // Maps bytes written onto 80..100: with 1000 bytes in total and 500
                        // written, progress is 500*20/1000 + 80 = 90.
                        int pro = (int) (progress*20/count + 80) ;
                        listener.onProgress(pro);
                    }
                } finally {
                    is.close();
                }
            } finally {
                os.close();
            }
        }
        // onDone fires only after every entry is handled; an exception skips it, but the finally
        // still closes the archive.
        listener.onDone();
        } finally {
            zf.close();
        }
        LogUtil.e("-=-=-==-=-=", "删除zip文件："+zipFile.getAbsolutePath());
    }
    /**
     * Splits the entry name on '/', re-reads each segment's bytes as ISO-8859-1 and decodes them
     * as GB2312, creates the parent folders under baseDir, and returns the file for the last
     * segment: "a/b/c.txt" gives baseDir/a/b/c.txt after making baseDir/a/b.
     */
    private File getRealFileName(String baseDir, String absFileName) {
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        String substr = null;
        // An empty split result, e.g. for the name "/", returns baseDir itself.
        if(dirs.length>0){
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                try {
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, substr);
            }
            if (!ret.exists())
                ret.mkdirs();
            substr = dirs[dirs.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
            return ret;
            }
        return ret;
    }

    /**
     * Sums ZipEntry.getSize over all entries; an IOException returns the total so far, 0 if the
     * archive cannot be opened.
     */
    private long getZipSize( File f ) {
        long size = 0;
        ZipFile zf;
        try {
            zf = new ZipFile( f );
            for(Enumeration<?> entries = zf.entries(); entries.hasMoreElements();){
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                size+= entry.getSize();
            }
            zf.close();
        } catch (IOException e) {
        }
        return size;
    }

    // 取消下载。
    public void CancaleTask() {
        // Only a running task is cancelled; the flag makes the background loops return, and
        // cancel(true) interrupts the worker thread so onCancelled cleans up.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            // 正在下载的时候可以取消
            isCancle = true;
            task.cancel(true);
        }
    }

    /**
     * onProgressUpdate gets the remaining percent during download; onProgressUpdateError follows
     * any exception in the background step.
     */
    public interface downloadCallback {
        public void onPrepPreExecute();

        public void onProgressUpdate(int progress);

        public void onProgressUpdateError();

        public void onErrorMsg(String ErrMsg);

        public void onPostExecute();
    }
}
