/*
 * Maps Android data-binding layout resource ids to binding objects and back. getDataBinder takes a
 * layout id and an inflated root view, checks that the view's tag is the exact tag string paired
 * with that layout, and then builds the matching binding class over the view. getLayoutId does the
 * reverse lookup, from a tag string to a layout id. The two switch statements must hold the same
 * twenty layout/tag pairs, so a layout added to or removed from one has to be changed in the other
 * as well. convertBrIdToString turns a bindable property id into its name using a small fixed
 * table.
 */
package android.databinding;

import android.view.View;

/**
 * Holds no fields, so one instance can answer any number of lookups and gives the same answer each
 * time for the same input.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to set up, because every mapping is written into switch labels and string constants.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * The layoutId alone picks the case, and the tag is only checked, never used to choose. For
   * example, layoutId R.layout.carbon_row_header with tag "layout/carbon_row_header_0" returns a
   * CarbonRowHeaderBinding. The same id with tag "layout/carbon_row_icontext_0" throws
   * IllegalArgumentException. A layoutId with no case returns null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The case labels must be compile-time int constants, so each layout is matched by its
    // resource field and not by a runtime value.
    switch(layoutId) {
      case com.belrirex.passenger.R.layout.carbon_navigation_row:
        {
          // The tag is read as Object and compared by calling equals on the string literal. A
          // non-String tag therefore fails the check with IllegalArgumentException instead of
          // causing a ClassCastException.
          final Object tag = view.getTag();
          // A missing tag is reported as a plain RuntimeException, kept apart from the wrong-tag
          // case below, so the two failures can be told apart.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The match is exact and includes the trailing "_0", so a tag for another layout, or
          // with another suffix, is rejected. The received value goes into the message to help
          // trace which view was passed in.
          if (!"layout/carbon_navigation_row_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_navigation_row is invalid. Received: " + tag);
          }
          // The binding is constructed over the view the caller already inflated, together with
          // the component passed in. The mapper keeps no reference to either.
          return new carbon.databinding.CarbonNavigationRowBinding(bindingComponent, view);
        }
      // The same three steps repeat in each case: reject a null tag, reject a tag other than this
      // layout's own string, then construct this layout's binding class.
      case com.belrirex.passenger.R.layout.carbon_row_paddedheader:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_paddedheader_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_paddedheader is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowPaddedheaderBinding(bindingComponent, view);
        }
      // The tag string in each case must equal the string that getLayoutId maps back to this same
      // layout id, or the two lookups disagree.
      case com.belrirex.passenger.R.layout.carbon_bottomsheet_cell:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_bottomsheet_cell_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_bottomsheet_cell is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonBottomsheetCellBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_bottomsheet_row:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_bottomsheet_row_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_bottomsheet_row is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonBottomsheetRowBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_floatingactionmenu_left:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_floatingactionmenu_left_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_floatingactionmenu_left is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonFloatingactionmenuLeftBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_floatingactionmenu_right:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_floatingactionmenu_right_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_floatingactionmenu_right is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonFloatingactionmenuRightBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_avatartext:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_avatartext_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_avatartext is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowAvatartextBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_avatartextratingsubtextdate:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_avatartextratingsubtextdate_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_avatartextratingsubtextdate is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowAvatartextratingsubtextdateBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_avatartextsubtext2date:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_avatartextsubtext2date_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_avatartextsubtext2date is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowAvatartextsubtext2dateBinding(bindingComponent, view);
        }
      // The layouts here differ only by name, so when copying a case, the layout id, the tag
      // literal, the message and the binding class must all be changed together.
      case com.belrirex.passenger.R.layout.carbon_row_avatartextsubtextdate:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_avatartextsubtextdate_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_avatartextsubtextdate is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowAvatartextsubtextdateBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_dialog_checkboxtext:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_dialog_checkboxtext_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_dialog_checkboxtext is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowDialogCheckboxtextBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_dialog_radiotext:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_dialog_radiotext_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_dialog_radiotext is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowDialogRadiotextBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_header:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_header_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_header is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowHeaderBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_iconcheckbox:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_iconcheckbox_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_iconcheckbox is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowIconcheckboxBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_icondropdown:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_icondropdown_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_icondropdown is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowIcondropdownBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_iconedittext:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_iconedittext_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_iconedittext is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowIconedittextBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_iconpassword:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_iconpassword_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_iconpassword is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowIconpasswordBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_iconsearch:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_iconsearch_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_iconsearch is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowIconsearchBinding(bindingComponent, view);
        }
      case com.belrirex.passenger.R.layout.carbon_row_icontext:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_icontext_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_icontext is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowIcontextBinding(bindingComponent, view);
        }
      // This is the last mapped layout. Any layoutId not listed above skips every case and reaches
      // the null return.
      case com.belrirex.passenger.R.layout.carbon_row_imagetextsubtextdate:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if (!"layout/carbon_row_imagetextsubtextdate_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for carbon_row_imagetextsubtextdate is invalid. Received: " + tag);
          }
          return new carbon.databinding.CarbonRowImagetextsubtextdateBinding(bindingComponent, view);
        }
    }
    // Null means the layout has no binding here, and callers must check for it. Only a known
    // layout with a bad tag throws.
    return null;
  }

  /**
   * Returns the layout id for an exact tag match, and 0 otherwise. Android never assigns 0 as a
   * resource id, so 0 is a safe "not found" value. For example, "layout/carbon_bottomsheet_cell_0"
   * gives R.layout.carbon_bottomsheet_cell, while "layout/carbon_bottomsheet_cell_1" or "" gives
   * 0.
   */
  public int getLayoutId(String tag) {
    // A Java switch on a null String throws NullPointerException, so null has to be turned into 0
    // before the switch is reached.
    if (tag == null) {
      return 0;
    }
    // The cases are in a different order from getDataBinder. Order has no effect because each
    // label is matched as a whole string.
    switch(tag) {
      case "layout/carbon_row_imagetextsubtextdate_0":
        return com.belrirex.passenger.R.layout.carbon_row_imagetextsubtextdate;
      case "layout/carbon_row_paddedheader_0":
        return com.belrirex.passenger.R.layout.carbon_row_paddedheader;
      case "layout/carbon_row_iconsearch_0":
        return com.belrirex.passenger.R.layout.carbon_row_iconsearch;
      case "layout/carbon_row_iconpassword_0":
        return com.belrirex.passenger.R.layout.carbon_row_iconpassword;
      case "layout/carbon_row_icontext_0":
        return com.belrirex.passenger.R.layout.carbon_row_icontext;
      case "layout/carbon_row_icondropdown_0":
        return com.belrirex.passenger.R.layout.carbon_row_icondropdown;
      case "layout/carbon_floatingactionmenu_right_0":
        return com.belrirex.passenger.R.layout.carbon_floatingactionmenu_right;
      case "layout/carbon_row_header_0":
        return com.belrirex.passenger.R.layout.carbon_row_header;
      case "layout/carbon_row_iconedittext_0":
        return com.belrirex.passenger.R.layout.carbon_row_iconedittext;
      case "layout/carbon_bottomsheet_row_0":
        return com.belrirex.passenger.R.layout.carbon_bottomsheet_row;
      case "layout/carbon_row_avatartext_0":
        return com.belrirex.passenger.R.layout.carbon_row_avatartext;
      case "layout/carbon_floatingactionmenu_left_0":
        return com.belrirex.passenger.R.layout.carbon_floatingactionmenu_left;
      case "layout/carbon_row_avatartextsubtext2date_0":
        return com.belrirex.passenger.R.layout.carbon_row_avatartextsubtext2date;
      case "layout/carbon_row_iconcheckbox_0":
        return com.belrirex.passenger.R.layout.carbon_row_iconcheckbox;
      case "layout/carbon_row_avatartextsubtextdate_0":
        return com.belrirex.passenger.R.layout.carbon_row_avatartextsubtextdate;
      case "layout/carbon_bottomsheet_cell_0":
        return com.belrirex.passenger.R.layout.carbon_bottomsheet_cell;
      case "layout/carbon_row_avatartextratingsubtextdate_0":
        return com.belrirex.passenger.R.layout.carbon_row_avatartextratingsubtextdate;
      case "layout/carbon_row_dialog_checkboxtext_0":
        return com.belrirex.passenger.R.layout.carbon_row_dialog_checkboxtext;
      case "layout/carbon_row_dialog_radiotext_0":
        return com.belrirex.passenger.R.layout.carbon_row_dialog_radiotext;
      case "layout/carbon_navigation_row_0":
        return com.belrirex.passenger.R.layout.carbon_navigation_row;
    }
    // Any tag that is not one of the twenty strings above ends here, including tags that name a
    // layout outside this mapper.
    return 0;
  }

  /**
   * The id is used directly as an index into the name table. With the current table, 0 gives
   * "_all", 1 gives "data", and 2 or -1 gives null.
   */
  public String convertBrIdToString(int id) {
    // Both bounds are checked, so an id outside the table returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Returns null for every layoutId, since no layout here is mapped from an array of root views.
   * Callers using this overload always get no binding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Kept as a static nested class, so the table is only built the first time convertBrIdToString
   * reads it.
   */
  private static class InnerBrLookup {
    /**
     * Each entry's position is the id it answers to, so inserting or reordering entries changes
     * the name returned for existing ids.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"data"};
  }
}
