/*
 * Copies the face tracker's detector and alignment model files from the app's assets into a tree
 * under the app's private files directory and returns that tree's root path. prepareModels first
 * creates the directories, then has YtSDKKitFrameworkTool check the tree by MD5; only a
 * VALIDITY_OK result skips the copy. Otherwise each file goes through copyAsset, which uses
 * copyStream for the bytes.
 */
package com.tencent.cloud.huiyansdkface.facelight.tools;

import android.content.Context;
import android.content.res.AssetManager;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.nativeapi.framework.YtSDKKitFrameworkTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ModelFileUtils {

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        // Reads up to 1024 bytes at a time and writes exactly the count read, until read returns
        // -1; neither stream is closed here.
        byte[] bytes = new byte[1024];
        for (int i; (i = is.read(bytes)) != -1; ) {
            os.write(bytes, 0, i);
        }
    }

    public static void ensureDirectory(String dirPath) {
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            // mkdir creates only the last path element, so the parent must already exist; this is
            // why root is created before its two subfolders.
            dirFile.mkdir();
        }
    }

    public static boolean copyAsset(AssetManager res, String srcPath, String dstPath) {
        // Both streams are closed on every path, a failed copy included.
        try (InputStream is = res.open(srcPath)) {
            new File(dstPath).createNewFile();
            // FileOutputStream truncates an existing file, so an old copy is overwritten rather
            // than appended to.
            try (OutputStream os = new FileOutputStream(dstPath)) {
                copyStream(is, os);
                os.flush();
            }
        } catch (Exception e) {
            // Any failure, from a missing asset to a write error, is printed and reported as false
            // instead of thrown.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static String prepareModels(Context ctx) {
        WLogger.d("FileUtils", "initMode,copy detect model to file");
        AssetManager am = ctx.getAssets();
        String baseRoot = ctx.getFilesDir().getAbsolutePath() + File.separator;
        String root = baseRoot + "face-tracker-v003";
        ensureDirectory(root);
        String detectRoot = root + File.separator + "face-detector-v535-i8";
        ensureDirectory(detectRoot);
        String alignRoot = root + File.separator + "face-alignment-v331-i8";
        ensureDirectory(alignRoot);
        String modelRootExp = root + File.separator;

        // 判断model文件是否存在且完整
        YtSDKKitFrameworkTool ytSDKKitFrameworkTool = new YtSDKKitFrameworkTool();
        // Any result other than VALIDITY_OK leads to recopying all twelve files over whatever is
        // present.
        if (ytSDKKitFrameworkTool.md5ValidityByDir(modelRootExp)
                == YtSDKKitFrameworkTool.ModelValidityCode.VALIDITY_OK) {
            WLogger.d("FileUtils", "initMode,Already exist,return;");
            return modelRootExp;
        }

        String prefix = "models/face-tracker-v003/";
        String[] detectorModelNames = {
                "acn_536_net1_mobileone1000.tnnmodel",
                "acn_536_net1_mobileone1000_bin.tnnproto",
                "acn_535_net2_36.tnnmodel",
                "acn_535_net2_36_bin.tnnproto",
                "config_detector.ini",
        };
        // Each asset path mirrors the destination layout, prefix plus subfolder plus file name; a
        // failed copy does not stop the loop.
        for (String name : detectorModelNames) {
            String dstPath = detectRoot + File.separator + name;
            String srcPath = prefix + "face-detector-v535-i8/" + name;
            copyAsset(am, srcPath, dstPath);
        }
        String[] alignmentModelNames = {
                "1102_mbv2_p1_eye.opt.tnnmodel",
                "1102_mbv2_p1_eye.opt_bin.tnnproto",
                "1105_mbv2_eye_ch3.opt.tnnmodel",
                "1105_mbv2_eye_ch3.opt_bin.tnnproto",
                "config_sparse.ini",
        };
        for (String name : alignmentModelNames) {
            String dstPath = alignRoot + File.separator + name;
            String srcPath = prefix + "face-alignment-v331-i8/" + name;
            copyAsset(am, srcPath, dstPath);
        }
        // 模型配置文件
        String ytModelConfigFilePath = root + File.separator + "yt_model_config.ini";
        copyAsset(am, prefix + "yt_model_config.ini", ytModelConfigFilePath);
        // 模型受保护验证文件，用于检测模型文件是否损坏或遗漏
        String modelProtectFilePath = root + File.separator + "files_md5";
        copyAsset(am, prefix + "files_md5", modelProtectFilePath);
        // Returned whether or not each copy succeeded; the string equals modelRootExp.
        return baseRoot + "face-tracker-v003" + File.separator;
    }
}
