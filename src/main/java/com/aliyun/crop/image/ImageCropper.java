/*
 * Produces a new image file from an existing one in one of two ways. The first, crop, scales the
 * whole picture to fit and centres it on a canvas of fixed size filled with a background colour.
 * The second, cropRegion, decodes one rectangle of the source and stretches it to a fixed size.
 * Both read the source's MIME type while decoding and pass it, with the output path, to
 * saveBitmap, which picks the compression format and writes the file. They return false when
 * decoding fails, the format is unsupported or an IOException occurs.
 */
package com.aliyun.crop.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropper {
    private final static String TAG = "ImageCropper";

    /**
     * Creates any missing parent directories and the file, then writes at quality 100. An output
     * path ending in jpg, jpeg, png or webp decides the format. Otherwise the passed type is
     * matched by suffix, so a MIME type such as image/png selects PNG, and an empty one falls back
     * to jpeg. Any other type closes the stream, deletes the file and returns false.
     */
    private boolean saveBitmap(Bitmap outBitmap, String outPath, String format) throws IOException {
        File file = new File(outPath);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
        }

        FileOutputStream fos = new FileOutputStream(file);
        if (TextUtils.isEmpty(format)) {
            format = "jpeg";
        }
        Bitmap.CompressFormat formatType = null;
        // The regex is case-sensitive, so a path ending in .PNG does not match and the format
        // argument is used instead.
        String type = outPath.matches(".*(jpg|jpeg|png|webp)$") ? outPath : format;
        if (type.endsWith("jpg") || type.endsWith("jpeg")) {
            formatType = Bitmap.CompressFormat.JPEG;
        } else if (type.endsWith("png")) {
            formatType = Bitmap.CompressFormat.PNG;
        } else if (type.endsWith("webp")) {
            formatType = Bitmap.CompressFormat.WEBP;
        } else {
            Log.e(TAG, "not supported image format for '" + outPath + "'");
            fos.flush();
            fos.close();
            if (file.exists()) {
                file.delete();
            }
            return false;
        }

        outBitmap.compress(formatType, 100, fos);
        fos.flush();
        fos.close();
        return true;
    }

    /**
     * crop image from input path to new file
     *
     * @param inputPath  input image path
     * @param outputPath new output image path
     * @param outWidth   result image width
     * @param outHeight  result image height
     * @param cropWidth  width of cropped image to output
     * @param cropHeight height of cropped image to output
     * @param bgColor    background color of result image
     * @return bool true for generate new image success
     */
    public boolean crop(String inputPath, String outputPath, int outWidth,
                        int outHeight, int cropWidth, int cropHeight, int bgColor) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap inputBitmap = BitmapFactory.decodeFile(inputPath, options);
        String format = options.outMimeType;
        if (inputBitmap == null) {
            Log.e(TAG, "invalid input path");
            return false;
        }

        Canvas canvas = new Canvas();
        float widthScale = outWidth * 1.0f / cropWidth;
        float heightScale = outHeight * 1.0f / cropHeight;

        int finalCropWidth;
        int finalCropHeight;
        // The smaller of the two scales wins so the scaled box fits inside the output. Example:
        // output 100x100 with crop 200x100 gives widthScale 0.5 and heightScale 1.0, so 0.5 is
        // used and the box becomes 100x50.
        if (widthScale > heightScale) {
            finalCropWidth = (int) (heightScale * cropWidth);
            finalCropHeight = (int) (heightScale * cropHeight);
        } else {
            finalCropWidth = (int) (widthScale * cropWidth);
            finalCropHeight = (int) (widthScale * cropHeight);
        }
        // The whole decoded input, not a sub-region, is resized to the fitted box, so its own
        // aspect ratio holds only if it matches cropWidth:cropHeight.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(inputBitmap,
                finalCropWidth, finalCropHeight, false);

        Bitmap outputBitmap = Bitmap.createBitmap(outWidth, outHeight,
                Bitmap.Config.ARGB_8888);
        try {
            outputBitmap.eraseColor(bgColor);
            canvas.setBitmap(outputBitmap);
            // Integer halving centres the box: in the 100x50 example it is drawn at (0, 25),
            // leaving bands of background colour above and below.
            canvas.drawBitmap(scaleBitmap, (outWidth - finalCropWidth) / 2,
                    (outHeight - finalCropHeight) / 2, null);
            boolean result = saveBitmap(outputBitmap, outputPath, format);
            inputBitmap.recycle();
            scaleBitmap.recycle();
            outputBitmap.recycle();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "generate crop image file failed", e);
        }
        return false;
    }


    /**
     * 裁剪选中区域
     *
     * @param input     原始图片
     * @param out       裁剪后文件
     * @param rect      裁剪矩形
     * @param outWidth  输出文件宽度
     * @param outHeight 输出文件高度
     */
    public boolean cropRegion(String input, String out, Rect rect, int outWidth, int outHeight) {
        float outputRatio = outWidth * 1.f / outHeight;
        float inputRatio = rect.width() * 1.f / rect.height();
        if (outputRatio != inputRatio) {
            Log.w("AliYunLog", "Cutting area and the output ratio is inconsistent， pictures will be tensile deformation.");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass yields the size and MIME type without allocating pixels. The flag
        // is reset afterwards so the same options make decodeRegion return a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(input, options);
        int wi = options.outWidth;
        int hi = options.outHeight;
        options.inJustDecodeBounds = false;
        String format = options.outMimeType;
        BitmapRegionDecoder decoder = null;
        try {
            decoder = BitmapRegionDecoder.newInstance(input, true);
            // A zero-size or inverted rect is overwritten in place with the full image bounds, so
            // the caller's Rect object is changed.
            if (rect.width() <= 0 || rect.height() <= 0) {
                rect.left = 0;
                rect.right = wi;
                rect.top = 0;
                rect.bottom = hi;
            }
            Bitmap sBitmap = decoder.decodeRegion(rect, options);
            if (sBitmap == null) {
                Log.e(TAG, "invalid input path");
                decoder.recycle();
                return false;
            }
            Bitmap outputBitmap = Bitmap.createScaledBitmap(sBitmap,
                    outWidth, outHeight, false);
            boolean result = saveBitmap(outputBitmap, out, format);
            sBitmap.recycle();
            outputBitmap.recycle();
            decoder.recycle();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "generate crop image file failed", e);
        }
        if (decoder != null) {
            decoder.recycle();
        }
        return false;
    }
}
