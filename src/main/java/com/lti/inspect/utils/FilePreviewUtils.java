/*
 * Maps file names to drawable icons and strips paths and extensions from file names. Two parallel
 * if-else chains ask JAttachUtils about each format in turn and return at the first test that
 * passes. defaultFileIcon returns the plain ic_format icons and defaultFileIconRange returns the
 * matching range variants. getFileName takes a path down to its bare name without the extension.
 */
package com.lti.inspect.utils;

import android.text.TextUtils;

import com.lti.inspect.R;

public class FilePreviewUtils {

    private static final String TAG = FilePreviewUtils.class.getSimpleName();

    /**
     * A package-private callback that receives a file path to preview.
     */
    interface FilePreviewExtra {
        void previewExtra(String path);
    }

    /**
     * Picks a format icon from the file name, in any letter case. Unknown or empty names get the
     * unknown icon.
     */
    public static int defaultFileIcon(String orignName) {
        // TextUtils.isEmpty is true for null as well as "", so both get the unknown icon without
        // being lowercased.
        if (TextUtils.isEmpty(orignName)) {
            return R.mipmap.ic_format_unknown;
        }
        // Lowercasing here means every test below sees, for example, "Report.PDF" as "report.pdf".
        orignName = orignName.toLowerCase();

        //视频
        if (JAttachUtils.isAVI(orignName)) {
            // Order matters in this chain: a name that passes several tests gets the icon of the
            // first one.
            return R.mipmap.ic_format_avi;

        }       //空白
        else if (JAttachUtils.isBLANK(orignName)) {
            return R.mipmap.ic_format_blank;

        }       //位图
        else if (JAttachUtils.isBMP(orignName)) {
            return R.mipmap.ic_format_bmp;

        }       //压缩文件
        else if (JAttachUtils.isCAR(orignName)) {
            return R.mipmap.ic_format_car;

        }       //位图
        else if (JAttachUtils.isDIB(orignName)) {
            return R.mipmap.ic_format_dib;

        }       //word2007
        else if (JAttachUtils.isDOCX(orignName)) {
            // DOCX is tested ahead of DOC, so a name accepted by both tests gets the docx icon.
            return R.mipmap.ic_format_docx;

        }       //word
        else if (JAttachUtils.isDOC(orignName)) {
            return R.mipmap.ic_format_doc;

        }       //Windows图元文件
        else if (JAttachUtils.isEMF(orignName)) {
            return R.mipmap.ic_format_emf;

        }       //执行程序
        else if (JAttachUtils.isEXE(orignName)) {
            return R.mipmap.ic_format_exe;

        }       //视频
        else if (JAttachUtils.isFLV(orignName)) {
            return R.mipmap.ic_format_flv;

        }       //图片
        else if (JAttachUtils.isGIF(orignName)) {
            return R.mipmap.ic_format_gif;

        }       //GZIP压缩文件
        else if (JAttachUtils.isGZIP(orignName)) {
            return R.mipmap.ic_format_gzip;

        }       //HyperText Markup Language 超文本标记语言
        else if (JAttachUtils.isHtml(orignName)) {
            // Html is tested ahead of Htm, so a name accepted by both gets the html icon.
            return R.mipmap.ic_format_html;

        }       //网页
        else if (JAttachUtils.isHtm(orignName)) {
            return R.mipmap.ic_format_htm;

        }       //图标
        else if (JAttachUtils.isICO(orignName)) {
            return R.mipmap.ic_format_ico;

        }       //光盘镜像
        else if (JAttachUtils.isISO(orignName)) {
            return R.mipmap.ic_format_iso;

        }       //java应用程序
        else if (JAttachUtils.isJAR(orignName)) {
            return R.mipmap.ic_format_jar;

        }       //图像
        else if (JAttachUtils.isJFIF(orignName)) {
            return R.mipmap.ic_format_jfif;

        }       //图片
        else if (JAttachUtils.isJIF(orignName)) {
            return R.mipmap.ic_format_jif;

        }       //图片
        else if (JAttachUtils.isJPEG(orignName)) {
            // JPEG is tested ahead of JPG, and JFIF and JIF come earlier still.
            return R.mipmap.ic_format_jpeg;

        }       //图片
        else if (JAttachUtils.isJPG(orignName)) {
            return R.mipmap.ic_format_jpg;

        }       //音频
        else if (JAttachUtils.isMP3(orignName)) {
            return R.mipmap.ic_format_mp3;

        }       //视频
        else if (JAttachUtils.isMP4(orignName)) {
            return R.mipmap.ic_format_mp4;

        }       //视频
        else if (JAttachUtils.isMPG(orignName)) {
            return R.mipmap.ic_format_mpg;

        }       //画笔数据
        else if (JAttachUtils.isPCX(orignName)) {
            return R.mipmap.ic_format_pcx;

        }       //便携式文档
        else if (JAttachUtils.isPDF(orignName)) {
            return R.mipmap.ic_format_pdf;

        }       //图片
        else if (JAttachUtils.isPNG(orignName)) {
            return R.mipmap.ic_format_png;

        }       //ppt2007
        else if (JAttachUtils.isPPTX(orignName)) {
            // PPTX is tested ahead of PPT, following the same pattern as DOCX and DOC.
            return R.mipmap.ic_format_pptx;

        }       //ppt
        else if (JAttachUtils.isPPT(orignName)) {
            return R.mipmap.ic_format_ppt;

        }       //音频
        else if (JAttachUtils.isRAM(orignName)) {
            return R.mipmap.ic_format_ram;

        }       //压缩文件
        else if (JAttachUtils.isRAR(orignName)) {
            return R.mipmap.ic_format_rar;

        }       //图片
        else if (JAttachUtils.isRLE(orignName)) {
            return R.mipmap.ic_format_rle;

        }       //视频
        else if (JAttachUtils.isRMVB(orignName)) {
            return R.mipmap.ic_format_rmvb;

        }       //视频
        else if (JAttachUtils.isSWF(orignName)) {
            return R.mipmap.ic_format_swf;

        }       //文本
        else if (JAttachUtils.isTXT(orignName)) {
            return R.mipmap.ic_format_txt;

        }       //音频
        else if (JAttachUtils.isWMA(orignName)) {
            return R.mipmap.ic_format_wma;

        }       //视频
        else if (JAttachUtils.isWMV(orignName)) {
            return R.mipmap.ic_format_wmv;

        }       //excel 2007
        else if (JAttachUtils.isXLSX(orignName)) {
            // XLSX is tested ahead of XLS, so a name accepted by both gets the xlsx icon.
            return R.mipmap.ic_format_xlsx;

        }       //excel
        else if (JAttachUtils.isXLS(orignName)) {
            return R.mipmap.ic_format_xls;

        }       //压缩文件
        else if (JAttachUtils.isZIP(orignName)) {
            return R.mipmap.ic_format_zip;

        }       //音频
        else if (JAttachUtils.isAMR(orignName)) {
            // AMR is the last test in this chain and has no counterpart in defaultFileIconRange.
            return R.mipmap.ic_format_amr;

        }    //未知
        else {
            // Any name that no test accepts gets the same unknown icon as an empty name.
            return R.mipmap.ic_format_unknown;
        }
    }

    /**
     * Uses the same test order as defaultFileIcon but returns the range variants, and the fallback
     * is ic_format_empty_range instead of an unknown icon.
     */
    public static int defaultFileIconRange(String orignName) {

        // A null or empty name gets the empty range icon.
        if (TextUtils.isEmpty(orignName)) {
            return R.mipmap.ic_format_empty_range;
        }

        //视频
        if (JAttachUtils.isAVI(orignName)) {
            return R.mipmap.ic_format_avi_range;

        }       //空白
        else if (JAttachUtils.isBLANK(orignName)) {
            return R.mipmap.ic_format_blank_range;

        }       //位图
        else if (JAttachUtils.isBMP(orignName)) {
            return R.mipmap.ic_format_bmp_range;

        }       //压缩文件
        else if (JAttachUtils.isCAR(orignName)) {
            return R.mipmap.ic_format_car_range;

        }       //位图
        else if (JAttachUtils.isDIB(orignName)) {
            return R.mipmap.ic_format_dib_range;

        }       //word2007
        else if (JAttachUtils.isDOCX(orignName)) {
            // DOCX is checked ahead of DOC here as well, so both chains choose the same format for
            // a given lowercase name.
            return R.mipmap.ic_format_docx_range;

        }       //word
        else if (JAttachUtils.isDOC(orignName)) {
            return R.mipmap.ic_format_doc_range;

        }       //Windows图元文件
        else if (JAttachUtils.isEMF(orignName)) {
            return R.mipmap.ic_format_emf_range;

        }       //执行程序
        else if (JAttachUtils.isEXE(orignName)) {
            return R.mipmap.ic_format_exe_range;

        }       //视频
        else if (JAttachUtils.isFLV(orignName)) {
            return R.mipmap.ic_format_flv_range;

        }       //图片
        else if (JAttachUtils.isGIF(orignName)) {
            return R.mipmap.ic_format_gif_range;

        }       //GZIP压缩文件
        else if (JAttachUtils.isGZIP(orignName)) {
            return R.mipmap.ic_format_gzip_range;

        }       //HyperText Markup Language 超文本标记语言
        else if (JAttachUtils.isHtml(orignName)) {
            // Html again comes ahead of Htm, matching the order of the first chain.
            return R.mipmap.ic_format_html_range;

        }       //网页
        else if (JAttachUtils.isHtm(orignName)) {
            return R.mipmap.ic_format_htm_range;

        }       //图标
        else if (JAttachUtils.isICO(orignName)) {
            return R.mipmap.ic_format_ico_range;

        }       //光盘镜像
        else if (JAttachUtils.isISO(orignName)) {
            return R.mipmap.ic_format_iso_range;

        }       //java应用程序
        else if (JAttachUtils.isJAR(orignName)) {
            return R.mipmap.ic_format_jar_range;

        }       //图像
        else if (JAttachUtils.isJFIF(orignName)) {
            return R.mipmap.ic_format_jfif_range;

        }       //图片
        else if (JAttachUtils.isJIF(orignName)) {
            return R.mipmap.ic_format_jif_range;

        }       //图片
        else if (JAttachUtils.isJPEG(orignName)) {
            // JPEG again comes ahead of JPG, matching the order of the first chain.
            return R.mipmap.ic_format_jpeg_range;

        }       //图片
        else if (JAttachUtils.isJPG(orignName)) {
            return R.mipmap.ic_format_jpg_range;

        }       //音频
        else if (JAttachUtils.isMP3(orignName)) {
            return R.mipmap.ic_format_mp3_range;

        }       //视频
        else if (JAttachUtils.isMP4(orignName)) {
            return R.mipmap.ic_format_mp4_range;

        }       //视频
        else if (JAttachUtils.isMPG(orignName)) {
            return R.mipmap.ic_format_mpg_range;

        }       //画笔数据
        else if (JAttachUtils.isPCX(orignName)) {
            return R.mipmap.ic_format_pcx_range;

        }       //便携式文档
        else if (JAttachUtils.isPDF(orignName)) {
            return R.mipmap.ic_format_pdf_range;

        }       //图片
        else if (JAttachUtils.isPNG(orignName)) {
            return R.mipmap.ic_format_png_range;

        }       //ppt2007
        else if (JAttachUtils.isPPTX(orignName)) {
            // PPTX is checked ahead of PPT, as in the first chain.
            return R.mipmap.ic_format_pptx_range;

        }       //ppt
        else if (JAttachUtils.isPPT(orignName)) {
            return R.mipmap.ic_format_ppt_range;

        }       //音频
        else if (JAttachUtils.isRAM(orignName)) {
            return R.mipmap.ic_format_ram_range;

        }       //压缩文件
        else if (JAttachUtils.isRAR(orignName)) {
            return R.mipmap.ic_format_rar_range;

        }       //图片
        else if (JAttachUtils.isRLE(orignName)) {
            return R.mipmap.ic_format_rle_range;

        }       //视频
        else if (JAttachUtils.isRMVB(orignName)) {
            return R.mipmap.ic_format_rmvb_range;

        }       //视频
        else if (JAttachUtils.isSWF(orignName)) {
            return R.mipmap.ic_format_swf_range;

        }       //文本
        else if (JAttachUtils.isTXT(orignName)) {
            return R.mipmap.ic_format_txt_range;

        }       //音频
        else if (JAttachUtils.isWMA(orignName)) {
            return R.mipmap.ic_format_wma_range;

        }       //视频
        else if (JAttachUtils.isWMV(orignName)) {
            return R.mipmap.ic_format_wmv_range;

        }       //excel 2007
        else if (JAttachUtils.isXLSX(orignName)) {
            // XLSX is checked ahead of XLS, as in the first chain.
            return R.mipmap.ic_format_xlsx_range;

        }       //excel
        else if (JAttachUtils.isXLS(orignName)) {
            return R.mipmap.ic_format_xls_range;

        }       //压缩文件
        else if (JAttachUtils.isZIP(orignName)) {
            // ZIP is the last test here; there is no AMR branch, so a name that only isAMR accepts
            // falls through to the empty range icon.
            return R.mipmap.ic_format_zip_range;
        } else {
            // Unmatched names share the icon used for empty names.
            return R.mipmap.ic_format_empty_range;
        }
    }

    public static String getFileName(String path) {

        // Only '/' is treated as a separator, so a path with '\' separators stays whole. A null
        // path throws.
        int start = path.lastIndexOf("/");// 获取最后一个/的位置
        if (start != -1) {
            // Example: "/data/files/report.v2.pdf" becomes "report.v2.pdf".
            path = path.substring(start + 1);// 截取最后一个/后面的所有内容,得到文件的名称
        }
        // lastIndexOf removes only the final extension, so "report.v2.pdf" keeps "report.v2".
        int end = path.lastIndexOf(".");
        if (end != -1) {
            // A name starting with its only dot, such as ".bashrc", has end 0 and so yields an
            // empty string.
            return path.substring(0, end);// 去掉扩展名
        }
        // A name with no dot is returned unchanged, for example "README" stays "README".
        return path;
    }
}
