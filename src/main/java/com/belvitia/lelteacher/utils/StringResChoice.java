package com.belvitia.lelteacher.utils;

import android.widget.ImageView;

import com.belvitia.lelteacher.R;

/**
 * File icons for the cloud-disk and file-sharing lists. contentType is the server's file kind:
 * "0" folder, "1" picture, "2" Word, "3" Excel, "4" PowerPoint, "5" PDF, "6" text, "7" video,
 * "8" audio; anything else shows the text icon.
 */
public class StringResChoice {

    /** Icon of a file in the personal/school cloud disk ("0" is a folder). */
    public static void ChoiceFileByNetDisTyple(ImageView imageView, String contentType) {
        if (imageView == null) return;
        imageView.setImageResource(iconByType(contentType));
    }

    /** Icon of a file shared with a class. */
    public static void ChoiceFileByClassTyple(ImageView imageView, String contentType) {
        if (imageView == null) return;
        imageView.setImageResource(iconByType(contentType));
    }

    /** Icon for a file extension such as ".pdf" (dot included); -1 when none fits. */
    public static int ChoiceFileByNetDisRes(String extension) {
        if (extension == null) return -1;
        String ext = extension.toLowerCase();
        switch (ext) {
            case ".jpg":
            case ".jpeg":
            case ".png":
            case ".gif":
                return R.mipmap.file_jpgpng;
            case ".doc":
            case ".docx":
                return R.mipmap.file_word;
            case ".xls":
            case ".xlsx":
                return R.mipmap.file_excel;
            case ".ppt":
            case ".pptx":
                return R.mipmap.file_ppt;
            case ".pdf":
                return R.mipmap.file_pdf;
            case ".txt":
                return R.mipmap.file_text;
            case ".mp4":
            case ".avi":
            case ".mov":
                return R.mipmap.file_video;
            case ".mp3":
            case ".wma":
            case ".wav":
            case ".aac":
                return R.drawable.file_audio;
            default:
                return -1;
        }
    }

    private static int iconByType(String contentType) {
        if (contentType == null) return R.mipmap.file_text;
        switch (contentType) {
            case "0":
                return R.drawable.file_folder;
            case "1":
                return R.mipmap.file_jpgpng;
            case "2":
                return R.mipmap.file_word;
            case "3":
                return R.mipmap.file_excel;
            case "4":
                return R.mipmap.file_ppt;
            case "5":
                return R.mipmap.file_pdf;
            case "7":
                return R.mipmap.file_video;
            case "8":
                return R.drawable.file_audio;
            default:
                return R.mipmap.file_text;
        }
    }
}
