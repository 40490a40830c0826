// Stand-in for androidx.activity's ActivityResultLauncher (activity 1.2+), whose AAR needs a newer lifecycle than
// the aapt-compatible set: PictureSelector's forResult(ActivityResultLauncher) overload names this type; the app
// calls forResult(int) only.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
