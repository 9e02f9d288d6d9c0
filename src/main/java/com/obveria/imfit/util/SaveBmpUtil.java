/*
 * Turns Android bitmaps into raw pixel bytes or into a complete 24-bit BMP file, writes such bytes
 * to disk, and makes grayscale thumbnails. saveBmp is the file path: beHeadBytesFromBitmap joins
 * the 14-byte file header from addBMPImageHeader, the 40-byte info header from
 * addBMPImageInfosHeader and the bottom-up BGR rows from addBMP_RGB_888, then fileFromBytes writes
 * the result. The raw helpers copy pixels in the bitmap's own format with no header, and the
 * endian helpers swap byte pairs in place.
 */
package com.obveria.imfit.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class SaveBmpUtil {

    /**
     * 将 byte 数组转成图片显示出来
     *
     * @param bytes     表示图片的字节数组
     * @param imageView 用来显示图片
     */
    public static void setImageBitmap(byte[] bytes, ImageView imageView) {
        // 创建一个大小合适的 Bitmap 专门来包装数据
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        // 使用一个自动包装字节数组的 ByteBuffer 类简化操作
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // 将字节装入 bitmap 的过程 , 主要是用了这个方法 . 将 ByteBuffer 中的数据装入到 bitmap 里面去
        bitmap.copyPixelsFromBuffer(buffer);
        // 将包装好的 bitmap 设置到 ImageView 里面去 , 至此 , 图片显示完成
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 将一个 bitmap 转成字节数组
     */
    public static byte[] notHeadBytesFromBitmap(Bitmap bitmap) {
        // 计算需要的字节的数量 , 并为其分配空间
        int bytesLength = bitmap.getByteCount();
        // 分配可以容纳这么多字节的 ByteBuffer
        ByteBuffer buffer = ByteBuffer.allocate(bytesLength);
        // 将图片中的所有颜色信息放到字节数组中
        bitmap.copyPixelsToBuffer(buffer);
        // 返回字节数组
        return buffer.array();
    }

    /**
     * Swaps every adjacent pair of bytes in place and returns the same array, e.g. {1,2,3,4,5}
     * becomes {2,1,4,3,5}; an odd last byte stays put.
     */
    public static byte[] endianBigTolittle(byte[] datas) {
        for (int i = 0; i < datas.length / 2; i++) {
            byte tmp = datas[i * 2];
            datas[i * 2] = datas[i * 2 + 1];
            datas[i * 2 + 1] = tmp;
        }
        return datas;
    }

    /**
     * Same in-place pair swap as endianBigTolittle, without returning the array.
     */
    public static void endianBigTolittle2(byte[] datas) {
        for (int i = 0; i < datas.length / 2; i++) {
            byte tmp = datas[i * 2];
            datas[i * 2] = datas[i * 2 + 1];
            datas[i * 2 + 1] = tmp;
        }
    }


    /**
     * 将bitmap转化为bmp文件保存
     */
    public static void saveBmp(Bitmap bmp, String fileDir, String fileName) {
        byte[] bmpBytes = beHeadBytesFromBitmap(bmp);
        SaveBmpUtil.fileFromBytes(bmpBytes, fileDir, fileName);
    }

    /**
     * Creates the directory if needed, always adds the ".bmp" extension and replaces any file of
     * that name. Errors are printed and swallowed, so the returned File can name a missing or
     * partly written file; it is null only when a failure comes before the path is built.
     */
    public static File fileFromBytes(byte[] b, String outputFile, String fileName) {
        File file = null;
        BufferedOutputStream stream = null;
        try {
            File d = new File(outputFile);
            if (!d.exists()) {
                d.mkdirs();
            }
            file = new File(outputFile, fileName + ".bmp");
            if (file.exists()) {
                // 删除已存在的
                file.delete();
            }
            FileOutputStream fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 将一个 bitmap 转成带 BMP 文件头的字节数组
     */
    public static byte[] beHeadBytesFromBitmap(Bitmap bitmap) {
        // Offsets are fixed: file header at 0, info header at 14 and pixel rows at 54, so the
        // buffer is 54 bytes longer than the pixel data.
        int width, height;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] rgb = new int[width * height];
        bitmap.getPixels(rgb, 0, width, 0, 0, width, height);
        byte[] rgbData = addBMP_RGB_888(bitmap, rgb, width, height);
        byte[] header = addBMPImageHeader(rgbData.length + 54);
        byte[] infos = addBMPImageInfosHeader(width, height);
        byte[] buffer = new byte[rgbData.length + header.length + infos.length];
        System.arraycopy(header, 0, buffer, 0, header.length);
        System.arraycopy(infos, 0, buffer, 14, infos.length);
        System.arraycopy(rgbData, 0, buffer, 54, rgbData.length);
        return buffer;
    }

    /**
     * Writes 3 bytes per pixel in blue, green, red order. Each row takes width*3 + width%4 bytes,
     * which is always a multiple of 4: width 5 gives 15 + 1 = 16, leaving one zero padding byte
     * per row.
     */
    public static byte[] addBMP_RGB_888(Bitmap b, int[] rgb, int width, int height) {
        int biWidth = width;
        int biHeight = height;
        int n = biHeight - 1;
        // 每行字节数，含补齐到4字节的填充
        int n2 = biWidth * 3 + biWidth % 4;
        byte[] buffer = new byte[n2 * biHeight];
        int k = 0;
        for (int i = 0; i < biHeight; i++) {
            int m = 0;
            for (int j = 0; j < biWidth; j++) {
                int c = b.getPixel(j, i);
                // Source row i goes to row n - i, so the top row is stored last, as BMP expects
                // for a positive height; with height 3, row 0 starts at offset 2*n2.
                buffer[k = (n - i) * n2 + m] = (byte) (Color.blue(c) & 0xFF);
                buffer[(k + 1)] = (byte) (Color.green(c) & 0xFF);
                buffer[(k + 2)] = (byte) (Color.red(c) & 0xFF);
                m += 3;
            }
        }
        return buffer;
    }


    /**
     * 转成灰度图并压缩为指定大小的缩略图
     */
    public static Bitmap convertToBlackWhite(Bitmap bmp, int width, int height) {
        // Mixes each pixel as 0.3 red + 0.59 green + 0.11 blue with full alpha; red 200, green
        // 100, blue 50 gives 60 + 59 + 5.5, cut to 124. The result goes into an RGB_565 bitmap,
        // which keeps fewer bits per channel, and ThumbnailUtils then scales and center-crops it
        // to width by height.
        int wd = bmp.getWidth();
        int hd = bmp.getHeight();
        int[] pixels = new int[wd * hd];
        bmp.getPixels(pixels, 0, wd, 0, 0, wd, hd);
        int alpha = 0xFF << 24;
        for (int i = 0; i < hd; i++) {
            for (int j = 0; j < wd; j++) {
                int index = wd * i + j;
                int red = (((0x00ff0000) & pixels[index]) >> 16);
                int green = (((0x0000ff00) & pixels[index]) >> 8);
                int blue = (0x000000ff & pixels[index]);
                int gray = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                gray = alpha | (gray << 16) | (gray << 8) | gray;// 将灰度的值添加到0XFF的alpha通道上
                pixels[index] = gray;
            }
        }
        Bitmap newb = Bitmap.createBitmap(wd, hd, Bitmap.Config.RGB_565);
        newb.setPixels(pixels, 0, wd, 0, 0, wd, hd);
        newb = ThumbnailUtils.extractThumbnail(newb, width, height);
        return newb;
    }

    /**
     * Little-endian file header: "BM" signature, total file size in bytes 2 to 5, four reserved
     * zero bytes and the pixel data offset 0x36, which is 54. A 2 by 2 image has 16 pixel bytes,
     * so its size is 70, written as 70, 0, 0, 0.
     */
    public static byte[] addBMPImageHeader(int size) {
        byte[] buffer = new byte[14];
        buffer[0] = 0x42;
        buffer[1] = 0x4D;
        buffer[2] = (byte) (size >> 0);
        buffer[3] = (byte) (size >> 8);
        buffer[4] = (byte) (size >> 16);
        buffer[5] = (byte) (size >> 24);
        buffer[6] = 0;
        buffer[7] = 0;
        buffer[8] = 0;
        buffer[9] = 0;
        buffer[10] = 0x36;
        buffer[11] = 0;
        buffer[12] = 0;
        buffer[13] = 0;
        return buffer;
    }

    /**
     * Little-endian info header: header size 0x28, width, height, one plane and 0x18 (24) bits per
     * pixel, then zero compression and image size. The positive height marks bottom-up rows,
     * matching addBMP_RGB_888; bytes 24 to 31 hold fixed resolution values and the color counts
     * stay zero.
     */
    public static byte[] addBMPImageInfosHeader(int width, int height) {
        byte[] buffer = new byte[40];
        byte m = 0;
        buffer[0] = 0x28;
        m = 0;
        buffer[1] = m;
        m = 0;
        buffer[2] = m;
        m = 0;
        buffer[3] = m;
        buffer[4] = (byte) (width >> 0);
        buffer[5] = (byte) (width >> 8);
        buffer[6] = (byte) (width >> 16);
        buffer[7] = (byte) (width >> 24);
        buffer[8] = (byte) (height >> 0);
        buffer[9] = (byte) (height >> 8);
        buffer[10] = (byte) (height >> 16);
        buffer[11] = (byte) (height >> 24);
        buffer[12] = 0x1;
        buffer[13] = 0;
        buffer[14] = 0x18;
        m = 0;
        buffer[15] = m;
        buffer[16] = 0;
        buffer[17] = 0;
        buffer[18] = 0;
        buffer[19] = 0;
        buffer[20] = 0;
        buffer[21] = 0;
        buffer[22] = 0;
        buffer[23] = 0;
        buffer[24] = (byte) 0xe0;
        buffer[25] = 0x1;
        buffer[26] = 0;
        buffer[27] = 0;
        buffer[28] = 0x2;
        buffer[29] = 0x3;
        buffer[30] = 0;
        buffer[31] = 0;
        buffer[32] = 0;
        buffer[33] = 0;
        buffer[34] = 0;
        buffer[35] = 0;
        buffer[36] = 0;
        buffer[37] = 0;
        buffer[38] = 0;
        buffer[39] = 0;

        return buffer;
    }
}
