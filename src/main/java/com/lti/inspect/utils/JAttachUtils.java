/*
 * Sorts attachments by file name, using plain substring tests for extension markers such as ".pdf"
 * to decide whether a file can be previewed or is a photo, audio, video or archive file. The
 * grouping methods combine the single-extension checks. Only isWinZip and isWPS accept null and
 * lowercase the name on their own; the single checks are case-sensitive and throw on a null name.
 */
package com.lti.inspect.utils;

public class JAttachUtils {

    /**
     * 判断是文件是否可以预览
     *
     * @param attachName
     * @return
     */
    public static boolean isCanMultioleFilePreview(String attachName) {
        // All checks here are substring matches and not suffix checks, so "a.pdf.bak" still counts
        // as previewable. The name is lowercased first, so "A.PDF" counts as well.
        attachName = attachName.toLowerCase();
        // The first group that matches ends the test, and a null name throws before any check
        // runs.
        return isOffice(attachName) || isPDF(attachName) || isTXT(attachName) || isWinZip(attachName) || isWebUrl(attachName);
    }

    public static boolean isWebUrl(String attachName) {
        // Any name containing ".html" also contains ".htm", so the isHtml half never changes the
        // result.
        return isHtml(attachName) || isHtm(attachName);
    }

    public static boolean isOffice(String attachName) {
        // Because ".docx", ".pptx" and ".xlsx" contain ".doc", ".ppt" and ".xls", the DOCX, PPTX
        // and XLSX checks add no case; "report.docx" already passes isDOC.
        return isPPT(attachName) || isDOC(attachName) || isXLSX(attachName)
                || isXLS(attachName) || isDOCX(attachName) || isPPTX(attachName);
    }

    public static boolean isPhoto(String attachName) {

        // The JPEG and PCX checks appear twice, which does not change the result, and ".jpeg" is
        // the only JPEG form matched besides ".jpg". The name is lowercased first, so "A.JPG"
        // counts as well.
        attachName = attachName.toLowerCase();
        return isJPEG(attachName) || isPNG(attachName) || isJFIF(attachName)
                || isPCX(attachName) || isJPG(attachName) || isBMP(attachName)
                || isJPEG(attachName) || isGIF(attachName) || isRLE(attachName)
                || isPCX(attachName) || isDIB(attachName);

    }

    public static boolean isAudio(String attachName) {
        // Unlike isPhoto, this does not lowercase the name, so "voice.AMR" is not counted as
        // audio.
        return isAMR(attachName) || isMP3(attachName) || isWMA(attachName);
    }

    public static boolean isVideo(String attachName) {
        // Case-sensitive as well: "clip.mp4" matches, "clip.MP4" does not.
        return isMP4(attachName) || isWMV(attachName) || isMPG(attachName) || isFLV(attachName) || isRMVB(attachName) || isAVI(attachName);
    }

    public static boolean isWinZip(String attachName) {
        // This is the only check besides isWPS that accepts null and lowercases the name, so
        // "A.ZIP" counts here but "A.PDF" does not count for isPDF on its own (isPhoto and
        // isCanMultioleFilePreview lowercase the name before their checks).
        return attachName != null && (attachName.toLowerCase().contains(".zip") || attachName.toLowerCase().contains(".rar") || attachName.toLowerCase().contains(".7z"));
    }

    public static boolean isWPS(String attachName) {
        // This is the only check that requires the marker at the end, so "a.wps" matches but
        // "a.wps.bak" does not.
        return attachName != null && attachName.toLowerCase().endsWith(".wps");
    }

    public static boolean isBLANK(String attachName) {
        return attachName.contains(".blank");
    }

    public static boolean isTXT(String attachName) {
        return attachName.contains(".txt");
    }

    public static boolean isPDF(String attachName) {
        return attachName.contains(".pdf");
    }

    public static boolean isDOC(String attachName) {
        // Also true for ".docx" names, since ".doc" is a prefix of ".docx".
        return attachName.contains(".doc");
    }


    public static boolean isDOCX(String attachName) {
        return attachName.contains(".docx");
    }

    public static boolean isPPT(String attachName) {
        // Also true for ".pptx" names.
        return attachName.contains(".ppt");
    }

    public static boolean isPPTX(String attachName) {
        return attachName.contains(".pptx");
    }


    public static boolean isXLSX(String attachName) {
        return attachName.contains(".xlsx");
    }

    public static boolean isXLS(String attachName) {
        // Also true for ".xlsx" names.
        return attachName.contains(".xls");
    }

    public static boolean isRAR(String attachName) {
        // Case-sensitive, unlike the ".rar" test inside isWinZip, so "A.RAR" fails here but passes
        // there.
        return attachName.contains(".rar");
    }

    public static boolean isZIP(String attachName) {
        // Plain ".zip" test with the same case rule; isWinZip also accepts ".7z", which has no
        // single check of its own.
        return attachName.contains(".zip");
    }

    public static boolean isGZIP(String attachName) {
        // Matches only the literal ".gzip" marker; a name such as "a.gz" does not contain it.
        return attachName.contains(".gzip");
    }

    public static boolean isHtml(String attachName) {
        return attachName.contains(".html");
    }

    public static boolean isHtm(String attachName) {
        // Also true for ".html" names.
        return attachName.contains(".htm");
    }

    public static boolean isCAR(String attachName) {
        return attachName.contains(".car");
    }

    public static boolean isDIB(String attachName) {
        return attachName.contains(".dib");
    }

    public static boolean isEMF(String attachName) {
        return attachName.contains(".emf");
    }

    public static boolean isEXE(String attachName) {
        return attachName.contains(".exe");
    }

    public static boolean isJPG(String attachName) {
        // isPhoto lowercases before calling this, so "IMG.JPG" counts there, but a direct call
        // with that name returns false.
        return attachName.contains(".jpg");
    }

    public static boolean isPNG(String attachName) {
        return attachName.contains(".png");
    }

    public static boolean isBMP(String attachName) {
        return attachName.contains(".bmp");
    }

    public static boolean isJPEG(String attachName) {
        // Matches ".jpeg" only; ".jpg" names are caught by isJPG.
        return attachName.contains(".jpeg");
    }

    public static boolean isFLV(String attachName) {
        return attachName.contains(".flv");
    }

    public static boolean isAVI(String attachName) {
        return attachName.contains(".avi");
    }

    public static boolean isGIF(String attachName) {
        return attachName.contains(".gif");
    }

    public static boolean isICO(String attachName) {
        return attachName.contains(".ico");
    }

    public static boolean isISO(String attachName) {
        return attachName.contains(".iso");
    }

    public static boolean isJAR(String attachName) {
        return attachName.contains(".jar");
    }

    public static boolean isJFIF(String attachName) {
        // The ".jfif" marker does not contain ".jif", so isJIF and isJFIF never match on the same
        // marker.
        return attachName.contains(".jfif");
    }

    public static boolean isJIF(String attachName) {
        return attachName.contains(".jif");
    }

    public static boolean isMP3(String attachName) {
        return attachName.contains(".mp3");
    }

    public static boolean isAMR(String attachName) {
        return attachName.contains(".amr");
    }

    public static boolean isMP4(String attachName) {
        return attachName.contains(".mp4");
    }

    public static boolean isMPG(String attachName) {
        return attachName.contains(".mpg");
    }

    public static boolean isPCX(String attachName) {
        return attachName.contains(".pcx");
    }

    public static boolean isRAM(String attachName) {
        return attachName.contains(".ram");
    }

    public static boolean isRLE(String attachName) {
        return attachName.contains(".rle");
    }

    public static boolean isRMVB(String attachName) {
        return attachName.contains(".rmvb");
    }

    public static boolean isSWF(String attachName) {
        return attachName.contains(".swf");
    }

    public static boolean isWMA(String attachName) {
        return attachName.contains(".wma");
    }

    public static boolean isWMV(String attachName) {
        return attachName.contains(".wmv");
    }


}
