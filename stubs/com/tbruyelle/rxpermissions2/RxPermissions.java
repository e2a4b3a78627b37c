// Stand-in for RxPermissions2: request(String...) answers an RxJava 2 Observable<Boolean> (true when all are
// granted). Granted permissions answer at once; otherwise the platform asks through a headless support
// Fragment and the answer comes from its onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            // With no permissions this emits true, since allGranted of an empty array is true; the
            // library throws IllegalArgumentException for an empty request.
            if (allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager fm = mActivity.getSupportFragmentManager();
            RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RxPermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.ask(permissions, emitter);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** 无界面的Fragment，代为申请权限并接收结果 */
    public static class RxPermissionsFragment extends Fragment {
        private final android.util.SparseArray<ObservableEmitter<Boolean>> mPending = new android.util.SparseArray<>();
        private int mNextCode = 1;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = mNextCode++ % 255 + 1; // 低16位内的请求码
            mPending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mPending.get(requestCode);
            if (emitter == null) return;
            mPending.remove(requestCode);
            boolean granted = permissions.length > 0;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(getActivity(), p) == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
