/*
 * Runs without a layout. onCreate starts the picker, and onActivityResult turns its answer into a
 * file path, passes it to GalleryFinal.deliverSuccess or deliverFailure, then finishes. A
 * cancelled pick, an empty camera file or a failed copy all end as failures with a message. The
 * camera file's path is kept in the saved state, since a recreated activity does not start a new
 * pick.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for GalleryFinal's own photo screens: a screen without a view of its own that starts
 * Android's image pick (ACTION_GET_CONTENT, image/*) or camera (ACTION_IMAGE_CAPTURE into a file
 * of the cache dir, shared through FileProvider) and hands the photo's path to GalleryFinal's
 * callback. A content:// answer is copied into the cache dir first.
 */
public class PhotoPickActivity extends Activity {
    static final String EXTRA_MODE = "cn.finalteam.galleryfinal.MODE";
    static final String EXTRA_REQUEST_CODE = "cn.finalteam.galleryfinal.REQUEST_CODE";
    static final int MODE_GALLERY = 0;
    static final int MODE_CAMERA = 1;

    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final String STATE_CAMERA_FILE = "cameraFile";
    private static final String PHOTO_DIR = "galleryfinal";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the picker was open: its answer still comes to onActivityResult.
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            if (path != null) {
                cameraFile = new File(path);
            }
            return;
        }
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY) == MODE_CAMERA) {
            cameraFile = newPhotoFile();
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".galleryfinal.fileprovider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int callerRequestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        if (resultCode != RESULT_OK) {
            GalleryFinal.deliverFailure(callerRequestCode, "已取消选择图片");
            finish();
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            // The camera writes into cameraFile; an empty file means it wrote nothing.
            if (cameraFile != null && cameraFile.length() > 0) {
                path = cameraFile.getPath();
            }
        } else if (data != null && data.getData() != null) {
            path = toFilePath(data.getData());
        }
        if (path == null) {
            GalleryFinal.deliverFailure(callerRequestCode, "图片读取失败");
        } else {
            GalleryFinal.deliverSuccess(callerRequestCode, path);
        }
        finish();
    }

    // A file:// Uri gives its path; any other is read through the ContentResolver into a cache file.
    private String toFilePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newPhotoFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file.getPath();
    }

    private File newPhotoFile() {
        File dir = new File(getCacheDir(), PHOTO_DIR);
        dir.mkdirs();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }
}
