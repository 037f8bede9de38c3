/*
 * Keeps one Bitmap in LiveData held by a ViewModel, so observers receive the latest image;
 * setBitmap uses setValue and so must run on the main thread.
 */
package app.viewmodel;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BitmapViewModel extends ViewModel {
    private MutableLiveData bitmapData = new MutableLiveData<Bitmap>();
    public LiveData<Bitmap> getBitmapData() {
        return bitmapData;
    }
    public void setBitmap(Bitmap bitmap){
        bitmapData.setValue(bitmap);
    }

}
