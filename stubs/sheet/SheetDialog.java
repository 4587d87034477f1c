// Stand-in for Material's BottomSheetDialog, with the fields its inset listener reads
// (Java fields: the caller reads them again after assigning, without a smart cast).
package sheet;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class SheetDialog extends android.app.Dialog {
    public EdgeToEdgeCallback edgeToEdgeCallback;
    public final Behavior sheetBehavior = new Behavior();
    public View sheet;

    public SheetDialog(Context context) {
        super(context);
    }

    /** Stands for BottomSheetBehavior; E0 is its callback list. */
    public static class Behavior {
        public final List<EdgeToEdgeCallback> E0 = new ArrayList<>();
    }
}
