/*
 * Shows a splash screen, asks for external-storage write permission, and opens MainActivity only
 * once every requested permission is granted. createContentView runs app initialization through
 * AppInitializer if ConfigLoader reports nothing loaded, then inflates the splash layout and keeps
 * its RootBinding. initData sends the permission request, and its answer comes back later in
 * onRequestPermissionsResult. On full grant, that method creates a "Downloader" folder on external
 * storage with one subfolder per name in StorageDirs.DIRS, then starts MainActivity and finishes
 * itself.
 */
package com.telnotro.downloader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import app.common.util.android.context.ContextHolder;
import app.base.BaseActivity;
import app.binding.RootBinding;
import app.config.StorageDirs;
import app.startup.core.AppInitializer;
import app.startup.core.ConfigLoader;

import com.telnotro.downloader.R;

import java.io.File;

public final class SplashActivity extends BaseActivity {
   /**
    * The array passed to requestPermissions in initData.
    */
   public final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
   public RootBinding binding;

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // 4096 is the request code used in initData()
      if (requestCode == 4096) {
         int count = grantResults.length;
         int index = 0;
         boolean allGranted;

         // Walks the results and stops at the first entry that is not granted, so for results {0,
         // -1} the loop exits at the second entry with allGranted false.
         while(true) {
            if (index >= count) {
               allGranted = true;
               break;
            }

            int result = grantResults[index];
            ++index;
            // 0 means the permission was granted
            if (result != 0) {
               allGranted = false;
               break;
            }
         }

         if (allGranted) {
            File rootDir = new File(Environment.getExternalStorageDirectory(), "Downloader");
            // mkdir creates only this single level, and the subfolders created below sit inside
            // it.
            if (!rootDir.exists() || !rootDir.isDirectory()) {
               rootDir.mkdir();
            }

            String[] dirNames = StorageDirs.DIRS;
            count = dirNames.length;

            for(index = 0; index < count; ++index) {
               String dirName = dirNames[index];
               File subDir = new File(rootDir, dirName);
               if (!subDir.exists() || !subDir.isDirectory()) {
                  subDir.mkdir();
               }
            }

            // Reached only on full grant; otherwise this activity stays on screen.
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
         }
      }

   }

   @Override
   public void initData() {
      // Asynchronous; the outcome is delivered to onRequestPermissionsResult with the same code.
      ActivityCompat.requestPermissions(this, this.storagePermissions, 4096);
   }

   @Override
   public void initView() {
   }

   @Override
   public void processClick(View v) {
   }

   @Override
   public View createContentView() {
      // Skips initialization when configuration is already loaded, and otherwise initializes with
      // the application context from ContextHolder.
      if (!ConfigLoader.Holder.INSTANCE.isLoaded()) {
         AppInitializer initializer = AppInitializer.Holder.INSTANCE;
         Context appContext = ContextHolder.appContext;
         initializer.impl.init(appContext);
      }

      // Inflated without a parent, and the layout root must be a ConstraintLayout for the cast
      // below.
      View view = this.getLayoutInflater().inflate(R.layout.activity_splash, null, false);
      if (view != null) {
         ConstraintLayout root = (ConstraintLayout)view;
         this.binding = new RootBinding(root);
         return root;
      } else {
         throw new NullPointerException("rootView");
      }
   }
}
