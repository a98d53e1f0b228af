/*
 * Contract for pages that apply parameter updates and hide or show menu items by id.
 */
package com.uh.hospital.weex;

import java.util.Map;

public interface IPageUpdate {
      void onUpdateView(Map<String, Object> params);

      void hideMenu(int menuId);

      void showMenu(int menuId);
}
