/*
 * Launches the camera app to capture a photo into a new file and later reports that file when the
 * capture succeeds. Each value from the trigger picks a file path and starts the capture activity.
 * The chosen file is kept in a field that is saved with instance state and restored from the
 * bundle. result() then maps each successful activity result for the same request code back to
 * that field.
 */
package com.ixnerex.hitster.modules;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ixnerex.hitster.rxevents.ActivityResult;
import com.ixnerex.hitster.rxevents.SaveInstanceState;
import com.ixnerex.hitster.util.DiskUtils;
import com.ixnerex.hitster.util.RxComponent;

import java.io.File;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RxTakePhoto extends RxBase {

  int requestCode;
  File file;

  public RxTakePhoto(final RxComponent cmpt, final Bundle bundle, Observable<?> trigger, final int requestCode) {
    super(cmpt);
    if (bundle != null) {
      // Restores the target file after the component is recreated, so result() can still return it
      // when the camera returns.
      this.file = (File) bundle.getSerializable("file");
    }
    this.requestCode = requestCode;
    trigger.map(new Func1<Object, File>() {
      @Override
      public File call(Object o) {
        // The file is named after the current time in milliseconds, so two triggers within the
        // same millisecond map to the same file.
        return new File(DiskUtils.pictures(cmpt.activity()), String.format("%d.jpg", System.currentTimeMillis()));
      }
    })
      .takeUntil(cmpt.destroys())
      .subscribe(new Action1<File>() {
        @Override
        public void call(File file) {
          // The field must be set before the activity starts, because result() reads it, not the
          // returned intent, once the capture finishes.
          RxTakePhoto.this.file = file;
          Intent intent = new Intent("android.media.action.IMAGE_CAPTURE")
            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
          cmpt.startActivityForResult(intent, requestCode);
        }
      });
    cmpt.saveInstanceStates().subscribe(new Action1<SaveInstanceState>() {
      @Override
      public void call(SaveInstanceState saveInstanceState) {
        // Saved under the same "file" key that the constructor reads back from the bundle.
        saveInstanceState.outState.putSerializable("file", file);
      }
    });
  }

  public Observable<File> result() {
    return component().activityResults()
      .filter(ActivityResult.ok(requestCode))
      .map(new Func1<ActivityResult, File>() {
        @Override
        public File call(ActivityResult activityResult) {
          // Returns whatever file the last trigger chose; if no trigger fired and no state was
          // restored, this emits null.
          return file;
        }
      });
  }
}
