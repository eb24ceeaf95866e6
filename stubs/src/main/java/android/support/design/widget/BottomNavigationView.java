// Stand-in for the design library's BottomNavigationView (library not served here): one clickable title per item of the app:menu resource.
package android.support.design.widget;

import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/**
 * Its first child is a {@link BottomNavigationMenuView} holding a {@link BottomNavigationItemView}
 * per menu item; the first item starts checked. Clicking an item asks the listener, and checks the
 * item when the listener returns true.
 */
public class BottomNavigationView extends FrameLayout {
    private final BottomNavigationMenuView menuView;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuView = new BottomNavigationMenuView(context);
        addView(menuView);
        PopupMenu popup = new PopupMenu(context, this);
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes != 0) {
            popup.inflate(menuRes);
        }
        Menu menu = popup.getMenu();
        // Any number of items is added here, while the design library throws once the menu has
        // more than five.
        for (int i = 0; i < menu.size(); i++) {
            BottomNavigationItemView itemView = new BottomNavigationItemView(context, menu.getItem(i));
            itemView.setOnClickListener(v -> select(itemView));
            itemView.setChecked(i == 0);
            menuView.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(BottomNavigationItemView selected) {
        if (listener != null && !listener.onNavigationItemSelected(selected.getItemData())) {
            return;
        }
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            itemView.setChecked(itemView == selected);
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
