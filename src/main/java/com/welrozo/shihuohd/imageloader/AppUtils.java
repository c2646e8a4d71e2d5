/*
 * Static helpers for screen metrics, image downscaling, countdowns, relative times, image-address
 * extraction and device identity. initDisplayMetrics and initDeviceId write into AppConfig and
 * need to run early, because dpToPx reads the stored density and ApiUrls reads the stored device
 * id. The two compress methods share scaleBitmap and differ only in their size target.
 */
package com.welrozo.shihuohd.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.Countdown;

import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public final class AppUtils {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5,
     * plus 0.5 is 11.0, so 11.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * AppConfig.density + 0.5F);
    }

    /**
     * 若JPEG大小超过100KB，按比例缩小到约100KB
     */
    public static Bitmap compressToUnder100Kb(Bitmap bitmap) {
        // 先将bitmap转换成byte数组
        try {
            ByteArrayOutputStream bitmapByteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapByteArrayOutputStream);
            byte[] byteArray = bitmapByteArrayOutputStream.toByteArray();
            // Size is measured on a quality-100 JPEG encoding in whole kilobytes, truncated, so an
            // encoding just under 101 KB counts as 100 and is left alone.
            int bitmapSize = byteArray.length / 1024;
            if (bitmapSize > 100) {
                double bRate = bitmapSize / 100.0;
                // Pixel count, and roughly the encoded size, grows with the square of each side,
                // so both sides shrink by the square root of the ratio: 400 KB gives a ratio of 4
                // and halves width and height.
                double sqrt = Math.sqrt(bRate);
                bitmap = scaleBitmap(bitmap, bitmap.getWidth() / sqrt, bitmap.getHeight() / sqrt);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        // On any failure, including running out of memory, the bitmap comes back unscaled.
        return bitmap;
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, double targetWidth,
                               double targetHeight) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis factor is target size over current size; both callers divide each side by the
        // same root, so the factors are equal and the aspect ratio is kept.
        matrix.postScale((float) targetWidth / w,
                (float) targetHeight / h);
        // On failure the original bitmap is handed back unscaled.
        Object scaled = bitmap;
        try {
            scaled = Bitmap.createBitmap(bitmap, 0, 0, (int) w,
                    (int) h, matrix, true);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }

        return (Bitmap) scaled;
    }

    /**
     * Splits a positive second count into days, hours, minutes and seconds with state 0; zero or
     * negative counts only set state 1. For 90061 seconds the result is 1 day, 25-24=1 hour,
     * 1501-1500=1 minute and 90061-90060=1 second.
     */
    public static Countdown toCountdown(Long seconds) {
        Countdown countdown = new Countdown();
        Long days = seconds / 24L / 60L / 60L;
        Long totalHours = seconds / 60L / 60L;
        Long totalMinutes = seconds / 60L;
        if (seconds > 0L) {
            countdown.setState(0);
            countdown.setDays(days);
            countdown.setHours(totalHours - days * 24L);
            countdown.setMinutes(totalMinutes - totalHours * 60L);
            countdown.setSeconds(seconds - totalMinutes * 60L);
        } else {
            countdown.setState(1);
        }

        return countdown;
    }

    private static String formatDate(int timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = null;
        try {
            // Multiplies by 1000 as a long before building the Timestamp, then keeps the first ten
            // characters, the yyyy-MM-dd part.
            str = sdf.format(new Timestamp(timestamp * 1000L)).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String formatTimeAgo(Context context, String time) {
        String result = "";
        int timestamp;
        // The input is Unix seconds as text; anything Integer.parseInt rejects returns the empty
        // string.
        try {
            timestamp = Integer.parseInt(time);
        } catch (Exception e) {
            return result;
        }

        long minutesAgo = (System.currentTimeMillis() / 1000 - timestamp) / 60;
        // Under an hour shows minutes, under a day hours, under two days the yesterday string, and
        // older times the date. For example, 90 minutes ago gives 1 followed by the hour-ago text.
        if (minutesAgo < 60) {
            result = String.valueOf(minutesAgo) + context.getResources().getString(R.string.minute_ago);
        } else {
            long hourAgo = (System.currentTimeMillis() / 1000 - timestamp) / 60 / 60;
            if (hourAgo < 24) {
                result = String.valueOf(hourAgo) + context.getResources().getString(R.string.hour_ago);
            } else {
                if (hourAgo < 48) {
                    result = context.getResources()
                            .getString(R.string.yesterday);
                } else {
                    result = formatDate(timestamp);
                }
            }
        }

        return result;
    }

    /**
     * 取出字符串中的所有图片地址
     */
    public static ArrayList extractImageUrls(String html) {
        String imgTags = "";
        ArrayList urls = new ArrayList();
        // Flag 2 is Pattern.CASE_INSENSITIVE, so tags written as IMG or with Src match too.
        Pattern imgPattern = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>",
                2);

        Matcher imgMatcher = imgPattern.matcher(html);
        boolean Nomatch;
        while (imgMatcher.find()) {

            // Each matched tag is appended to a growing comma-joined string, and the src scan
            // reruns over the whole string, so earlier addresses are met again. The endsWith check
            // skips any address ending with one already collected, which drops those repeats.
            imgTags = imgTags + "," + imgMatcher.group();
            Matcher srcMatcher = Pattern.compile(
                    "src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(imgTags);

            while (srcMatcher.find()) {
                Nomatch = true;

                for (int i = 0; i < urls.size(); i++) {
                    if ((srcMatcher.group(1).endsWith((String) urls
                            .get(i)))) {
                        Nomatch = false;
                    }
                }

                if (Nomatch) {
                    urls.add(srcMatcher.group(1));
                }
            }
        }

        return urls;
    }

    public static void initDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        AppConfig.screenHeight = displayMetrics.heightPixels;
        AppConfig.screenWidth = displayMetrics.widthPixels;
        AppConfig.density = displayMetrics.density;
    }

    /**
     * 若JPEG大小超过25KB，按比例缩小到约25KB
     */
    public static Bitmap compressToUnder25Kb(Bitmap bitmap) {
        // 先将bitmap转换成byte数组
        try {
            ByteArrayOutputStream bitmapByteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapByteArrayOutputStream);
            byte[] byteArray = bitmapByteArrayOutputStream.toByteArray();
            int bitmapSize = byteArray.length / 1024;
            // Same steps as the 100 KB version with 25 as the target: 100 KB gives a ratio of 4
            // and halves each side.
            if (bitmapSize > 25) {
                double bRate = bitmapSize / 25.0;
                double sqrt = Math.sqrt(bRate);
                bitmap = scaleBitmap(bitmap, bitmap.getWidth() / sqrt, bitmap.getHeight() / sqrt);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }


    public static void initDeviceId(Context context) {
        // Prefers the telephony device id, falls back to the android_id setting, and as a last
        // resort generates a random UUID, which is new on every call.
        String telephonyId = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
        String androidId = telephonyId;
        if (androidId == null) {
            androidId = Settings.System.getString(context.getContentResolver(), "android_id");
        }
        String clientId = androidId;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
        }
        AppConfig.deviceId = clientId;
    }
}
