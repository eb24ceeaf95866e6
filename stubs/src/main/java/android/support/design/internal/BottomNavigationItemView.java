// Stand-in for the design library's BottomNavigationItemView (library not served here): a clickable title of one menu item.
package android.support.design.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

public class BottomNavigationItemView extends TextView {
    private final MenuItem itemData;

    public BottomNavigationItemView(Context context, MenuItem itemData) {
        super(context);
        this.itemData = itemData;
        itemData.setCheckable(true);
        setText(itemData.getTitle());
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public MenuItem getItemData() {
        return itemData;
    }

    /** Labels always show here; nothing shifts. */
    public void setShiftingMode(boolean enabled) {
    }

    /** Checks the menu item; the checked title is black, the others grey. */
    public void setChecked(boolean checked) {
        itemData.setChecked(checked);
        setSelected(checked);
        setTextColor(checked ? Color.BLACK : Color.GRAY);
    }
}
