/*
 * Shows a support-library PopupMenu with its item icons forced visible. Both overloads reach into
 * PopupMenu's private mPopup helper by reflection and call its setForceShowIcon(true). Whether
 * that succeeds or throws, the listener is then set and the menu shown. The first overload also
 * builds the menu against an anchor and inflates it from a resource, and does nothing for resource
 * id 0.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.support.annotation.MenuRes;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 用于显示一些弹出菜单
 */

public class MenuHelper {

    public static void showPopupMenu(final Context context, @MenuRes int menuRes, View anchor, PopupMenu.OnMenuItemClickListener menuItemClickListener) {
        // 0 is never a valid resource id, so no menu is created or shown.
        if (menuRes == 0) {
            return;
        }

        PopupMenu popupMenu = new PopupMenu(context, anchor);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(menuRes, popupMenu.getMenu());

        try {
            // The field and method are looked up by name string, so a support library with
            // different internals makes these lookups throw, which skips only the icon step.
            Field mField=PopupMenu.class.getDeclaredField("mPopup");
            mField.setAccessible(true);
            Object mPopupHelper=mField.get(popupMenu);
            // getDeclaredMethod searches only the helper's own class, not its superclasses.
            Class<?> popupHelperClazz=mPopupHelper.getClass();
            Method setForceIcons=popupHelperClazz.getDeclaredMethod("setForceShowIcon",boolean.class);
            setForceIcons.invoke(mPopupHelper,true);
        } catch (Exception e){
            // If reflection fails the menu still shows, but without forced icons.
            popupMenu.setOnMenuItemClickListener(menuItemClickListener);
            popupMenu.show();
            return;
        }


        popupMenu.setOnMenuItemClickListener(menuItemClickListener);
        popupMenu.show();
    }

    /**
     * Takes an already built menu, so the caller chooses its anchor and items.
     */
    public static void showPopupMenu(PopupMenu popupMenu, PopupMenu.OnMenuItemClickListener menuItemClickListener){
        try {
            Field mField=PopupMenu.class.getDeclaredField("mPopup");
            mField.setAccessible(true);
            Object mPopupHelper=mField.get(popupMenu);
            Class<?> popupHelperClazz=mPopupHelper.getClass();
            Method setForceIcons=popupHelperClazz.getDeclaredMethod("setForceShowIcon",boolean.class);
            setForceIcons.invoke(mPopupHelper,true);
        } catch (Exception e){
            popupMenu.setOnMenuItemClickListener(menuItemClickListener);
            popupMenu.show();
            return;
        }


        popupMenu.setOnMenuItemClickListener(menuItemClickListener);
        popupMenu.show();
    }
}
