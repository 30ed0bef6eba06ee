/*
 * Deletes the archive of a single past period: the rolling calendar shifts now by periodOffset,
 * and the file name pattern turns that date into a path. When parentClean is set, the parent
 * folder is also passed to the inherited removeFolderIfEmpty.
 */
package com.qiyukf.module.log.core.rolling.helper;

import java.io.File;
import java.util.Date;

public class TimeBasedArchiveRemover extends DefaultArchiveRemover {

    public TimeBasedArchiveRemover(FileNamePattern fileNamePattern, RollingCalendar rc) {
        super(fileNamePattern, rc);
    }

    /**
     * @see com.qiyukf.module.log.core.rolling.helper.DefaultArchiveRemover#cleanByPeriodOffset(java.util.Date, int)
     */
    protected void cleanByPeriodOffset(Date now, int periodOffset) {
        Date dateOfPeriodToClean = rc.getRelativeDate(now, periodOffset);
        String filenameToDelete = fileNamePattern.convert(dateOfPeriodToClean);
        File file2Delete = new File(filenameToDelete);

        // Directories matching the pattern are left alone, and the info status is added whether or
        // not delete succeeded.
        if (file2Delete.exists() && file2Delete.isFile()) {
            file2Delete.delete();
            addInfo("deleting " + file2Delete);
            if (parentClean) {
                removeFolderIfEmpty(file2Delete.getParentFile());
            }
        }
    }

    public String toString() {
        return "c.q.l.core.rolling.helper.TimeBasedArchiveRemover";
    }
}
