/*
 * Packs log files into ".zip" targets and extracts them again, reporting progress through the
 * inherited status methods and an SLF4J logger. The packing methods follow the same order. They
 * create missing parent directories through createMissingTargetDirsIfNecessary, then build a p
 * settings object with DEFLATE and NORMAL, adding the true flag and ZIP_STANDARD only for a
 * non-blank password. They hand the sources to an a_2 built from the target path, and pass a
 * non-blank trailing string to b. deCodeCompress instead decrypts the source line by line with
 * EncryptUtil.desDecode and streams the plain text into the target. unCompress goes the other way
 * and returns the extracted paths.
 */
package com.qiyukf.module.log.core.rolling.helper;

import android.text.TextUtils;
import android.util.Log;

import com.qiyukf.module.a.a_2;
import com.qiyukf.module.a.b.a;
import com.qiyukf.module.a.d.b.k;
import com.qiyukf.module.a.e.a.c;
import com.qiyukf.module.a.e.a.d;
import com.qiyukf.module.a.e.a.e;
import com.qiyukf.module.a.e.i;
import com.qiyukf.module.a.e.p;
import com.qiyukf.module.log.core.spi.ContextAwareBase;
import com.qiyukf.module.log.core.status.WarnStatus;
import com.qiyukf.module.log.core.util.FileUtil;
import com.qiyukf.module.log.encrypt.utils.EncryptUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EncodeCompressor extends ContextAwareBase {
    /**
     * Starts as true and is not reassigned in the shown code, so compress skips the branch that
     * lists a directory's children and goes straight to b(fileToZip, parameters).
     */
    private boolean isCreateDir = true;
    Logger mLogger = LoggerFactory.getLogger("EncodeCompressor");

    /**
     * Does nothing unless the log file exists and zipParentPath, password and spi are all
     * non-empty; zipParentPath names the target file itself, not a folder. Any exception is
     * swallowed without logging, so a failed add leaves no trace.
     */
    public void compressFile(File logFile, String zipParentPath, String password, String spi) {
        if (logFile != null && logFile.exists() && (!TextUtils.isEmpty(zipParentPath) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(spi))) {
            File zipFile = new File(zipParentPath);
            createMissingTargetDirsIfNecessary(zipFile);
            p parameters = new p();
            parameters.a(d.DEFLATE);
            parameters.a(c.NORMAL);
            // The guard above already rejected an empty password, so this test only matters for an
            // all-whitespace one such as "  ". TextUtils.isEmpty lets that through, and it then
            // gets no encryption settings.
            if (password != null && !password.trim().equalsIgnoreCase("")) {
                parameters.a(true);
                parameters.a(e.ZIP_STANDARD);
            }

            try {
                a_2 zipFile1 = new a_2(zipParentPath, password.toCharArray());
                zipFile1.a(false);
                // Re-checks right before adding; if the file vanished, the method returns with the
                // directories already created but nothing added.
                if (!logFile.exists()) {
                    return;
                }
                zipFile1.a(logFile, parameters);

                mLogger.info("{}.addFile({})", zipFile1.f().getName(), logFile.getName());

                // spi reaches b only after the add returned normally; an exception from the add
                // skips it.
                if (spi != null && !spi.trim().equals("")) {
                    zipFile1.b(spi);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 将明文与密文一起进行压缩
     */
    public void mixCompressList(List<File> logFileList, String zipParentPath, String password, String spi0, String spi1) {
        // Adds every existing file in logFileList to one target, sharing a single settings object;
        // missing files are skipped without a message. A null password picks the one-argument a_2
        // constructor, while a blank one uses the two-argument constructor but without encryption
        // settings. A null list throws inside the try and is only logged.
        File zipFile = new File(zipParentPath);
        createMissingTargetDirsIfNecessary(zipFile);
        p parameters = new p();
        parameters.a(d.DEFLATE);
        parameters.a(c.NORMAL);
        if (password != null && !password.trim().equalsIgnoreCase("")) {
            parameters.a(true);
            parameters.a(e.ZIP_STANDARD);
        }
        try {
            a_2 zipFile1 = password == null ? new a_2(zipParentPath) : new a_2(zipParentPath, password.toCharArray());
            zipFile1.a(false);

            for (File logFile : logFileList) {
                if (!logFile.exists()) {
                    continue;
                }
                // Both branches add the file with the same parameters; the ".txt" branch only logs
                // an extra line first.
                if (logFile.getName().endsWith(".txt")) {
                    mLogger.info("decodeTxtFile,txtFile = {},decodeFile={}", logFile.getName(), logFile.getName());
                    if (logFile != null && logFile.exists()) {
                        zipFile1.a(logFile, parameters);
                        mLogger.info("{}.addFile({})", zipFile1.f().getName(), logFile.getName());
                    }
                } else {
                    zipFile1.a(logFile, parameters);
                    mLogger.info("{}.addFile({})", zipFile1.f().getName(), logFile.getName());
                }
            }

            if (spi0 != null && !spi0.trim().equals("")) {
                zipFile1.b(spi0);
            }
        } catch (Throwable e) {
            mLogger.info("压缩异常:", e);
        }
    }


    /**
     * Decrypts the text file nameInZip line by line with deKey and writes the plain text into
     * fileToCompress, with ".zip" appended when missing, e.g. "logs/a" becomes "logs/a.zip". On
     * success the source is deleted. A non-blank spi1 is then passed to b on a new a_2 opened on
     * the finished target.
     */
    public void deCodeCompress(String nameInZip, String fileToCompress, String spi, String password, String spi1, String deKey) {
        File fileToZip = new File(nameInZip);
        if (!fileToZip.exists()) {
            this.addStatus(new WarnStatus("The file to compress named [" + nameInZip + "] does not exist.", this));
        } else {
            if (!fileToCompress.endsWith(".zip")) {
                fileToCompress = fileToCompress + ".zip";
            }

            File zipFile = new File(fileToCompress);
            if (zipFile.exists()) {
                zipFile.delete();
            }

            // The second check catches a delete that failed, stopping before the old target would
            // be written over.
            if (zipFile.exists()) {
                this.addStatus(new WarnStatus("The target compressed file named [" + fileToCompress + "] exist already.", this));
            } else {
                this.addInfo("ZIP compressing [" + fileToZip + "] as [" + zipFile + "]");
                this.createMissingTargetDirsIfNecessary(zipFile);
                p parameters = new p();
                parameters.a(d.DEFLATE);
                parameters.a(c.NORMAL);
                if (password != null && !password.trim().equalsIgnoreCase("")) {
                    parameters.a(true);
                    parameters.a(e.ZIP_STANDARD);
                    // Only when a password is set are the source's byte length and file name also
                    // put on the settings.
                    parameters.c(fileToZip.length());
                    parameters.b(fileToZip.getName());
                }
                InputStream fis = null;
                BufferedReader fr = null;
                k zos = null;
                try {
                    fis = new FileInputStream(nameInZip);
                    fr = new BufferedReader(new InputStreamReader(fis));
                    // A null password raises NullPointerException here; it is caught below, so
                    // nothing is written and the source is kept.
                    zos = new k(new FileOutputStream(fileToCompress), password.toCharArray());
                    zos.a(parameters);
                    String tmp = null;
                    // decrypt each non-empty line and write the plain text into the zip entry
                    while((tmp = fr.readLine()) != null) {
                        // Empty lines are dropped, and so are lines that decrypt to an empty
                        // string. Each kept line gets a trailing "\n" so lines stay separated,
                        // e.g. "abc" is written as "abc\n". getBytes uses the platform default
                        // charset.
                        if (!TextUtils.isEmpty(tmp)) {
                            String text = EncryptUtil.desDecode(tmp, deKey);
                            if (!TextUtils.isEmpty(text)) {
                                if (!text.endsWith("\n")) {
                                    text = text + "\n";
                                }
                                byte[] bts = text.getBytes();
                                zos.write(bts);
                            }
                        }
                    }
                    zos.a();
                    // The source is deleted only after every line has been read and written; an
                    // exception earlier leaves it in place.
                    mLogger.info("delete temp File：" + fileToZip.getName());
                    fileToZip.delete();
                    mLogger.info("delete temp File isExist:" + fileToZip.exists());
                    a_2 zipFile1 = new a_2(fileToCompress, password.toCharArray());

                    if (spi1 != null && !spi1.trim().equals("")) {
                        zipFile1.b(spi1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (zos != null) {
                            zos.close();
                        }
                        fr.close();
                        fis.close();
                    } catch (Exception e) {
                    }

                }

            }
        }
    }

    /**
     * Compresses the file or directory nameInZip into the zip file fileToCompress
     * and deletes the source afterwards.
     */
    public void compress(String nameInZip, String fileToCompress, String spi, String password, String spi1) {
        File fileToZip = new File(nameInZip);

        if (!fileToZip.exists()) {
            this.addStatus(new WarnStatus("The file to compress named [" + nameInZip + "] does not exist.", this));
        } else if (spi == null) {
            this.addStatus(new WarnStatus("The innerEntryName parameter cannot be null", this));
        } else {
            if (!fileToCompress.endsWith(".zip")) {
                fileToCompress = fileToCompress + ".zip";
            }

            File zipFile = new File(fileToCompress);
            if (zipFile.exists()) {
                zipFile.delete();
            }

            if (zipFile.exists()) {
                this.addStatus(new WarnStatus("The target compressed file named [" + fileToCompress + "] exist already.", this));
            } else {
                this.addInfo("ZIP compressing [" + fileToZip + "] as [" + zipFile + "]");
                this.createMissingTargetDirsIfNecessary(zipFile);
                p parameters = new p();
                parameters.a(d.DEFLATE);
                parameters.a(c.NORMAL);
                if (password != null && !password.trim().equalsIgnoreCase("")) {
                    parameters.a(true);
                    parameters.a(e.ZIP_STANDARD);
                }

                try {
                    // As in mixCompressList, only a null password selects the one-argument
                    // constructor; a blank one is still passed as characters.
                    a_2 zipFile1 = password == null ? new a_2(fileToCompress) : new a_2(fileToCompress, password.toCharArray());
                    // A directory is handed to b as a whole, and a plain file goes to a; both use
                    // the same settings.
                    if (fileToZip.isDirectory()) {
                        if (!isCreateDir) {
                            File[] files = fileToZip.listFiles();
                            List<File> fileList = new ArrayList<>();
                            Collections.addAll(fileList, files);
                            zipFile1.a(fileList, parameters);
                        }
                        zipFile1.b(fileToZip, parameters);
                    } else {

                        zipFile1.a(fileToZip, parameters);
                    }
                    if (spi1 != null && !spi1.trim().equals("")) {
                        zipFile1.b(spi1);
                        Log.e("LXL", "归档压缩，setComment：" + spi1);
                    }
                    // File.delete returns false on a non-empty directory, so a directory source
                    // that still has contents stays on disk.
                    fileToZip.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void addFile(File file, a_2 zf, p zp) {
        try {
            BufferedOutputStream e = new BufferedOutputStream(new FileOutputStream(zf.f()));
            k zos = new k(e);
            new BufferedReader(new FileReader(file)).readLine();
            zos.flush();
            zos.close();
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Parent directories are created only when FileUtil reports they are needed. Failure is
     * recorded as an error status with the absolute path but not thrown, so the caller carries on.
     */
    void createMissingTargetDirsIfNecessary(File file) {
        if (FileUtil.isParentDirectoryCreationRequired(file)) {
            boolean result = FileUtil.createMissingParentDirectories(file);
            if (!result) {
                this.addError("Failed to create parent directories for [" + file.getAbsolutePath() + "]");
            } else {
                this.addInfo("Created missing parent directories for [" + file.getAbsolutePath() + "]");
            }
        }

    }


    /**
     * Extracts beside the archive, into its parent directory. A bare name such as "logs.zip" has
     * no parent, so getParentFile returns null and a NullPointerException is thrown.
     */
    public File[] unCompress(String zipFileName) throws a {
        File zipFile = new File(zipFileName);
        return unCompress(zipFile, zipFile.getParentFile().getAbsolutePath());
    }

    public File[] unCompress(File zipFile, String dest) throws a {
        a_2 zip = new a_2(zipFile);
        if (!zip.d()) {
            // The message says the archive is invalid and may be damaged; it is thrown before dest
            // is touched.
            throw new a("压缩文件不合法,可能被损坏.");
        } else {
            File destDir = new File(dest);
            if (!destDir.exists()) {
                // mkdir creates only the last path element; if dest's parent is missing, it fails
                // without notice and extraction still runs.
                destDir.mkdir();
            }

            if (zip.b()) {
                String entries = zip.c();
                // Only a non-blank string from c() is passed back to a; a null or blank one is
                // ignored.
                if (entries != null && !entries.trim().equalsIgnoreCase("")) {
                    zip.a(entries.toCharArray());
                }
            }

            zip.a(dest);
            List entries1 = zip.a();
            ArrayList result = new ArrayList();
            Iterator it = entries1.iterator();
            while (it.hasNext()) {
                i entry = (i) it.next();
                // Entries for which s() is true are left out. Each other entry's k() name is
                // resolved against destDir, so the result lists the expected output paths in entry
                // order.
                if (!entry.s()) {
                    result.add(new File(destDir, entry.k()));
                }
            }
            File[] result1 = new File[result.size()];
            result.toArray(result1);
            return result1;
        }
    }

}
