/*
 * Fixed integer ids for the data-binding variables, one per name. _all comes first, and the rest
 * are numbered 1 to 30 in alphabetical order. Binding code refers to a variable by its id when
 * setting it or announcing a change.
 */
package net.sysalin.smartlearning.android;

/**
 * What the Android build generates: the ids of the bindable variables, in the order of the
 * mapper's InnerBrLookup. The bindings hard-code these numbers.
 */
public class BR {
  /**
   * 0 is the id that notifyPropertyChanged takes to mean that every property of the object
   * changed.
   */
  public static final int _all = 0;
  public static final int clickEvent = 1;
  public static final int closedCourseClickEvent = 2;
  public static final int content = 3;
  public static final int countOfCourse = 4;
  public static final int deviceFlag = 5;
  public static final int deviceType = 6;
  public static final int domainResId = 7;
  public static final int domainType = 8;
  public static final int emptyViewVisible = 9;
  public static final int fontSize = 10;
  public static final int homeViewModel = 11;
  public static final int id = 12;
  public static final int imgUrl = 13;
  public static final int item = 14;
  public static final int itemSelected = 15;
  public static final int lecture = 16;
  public static final int link = 17;
  public static final int loading = 18;
  public static final int loginType = 19;
  public static final int mainViewModel = 20;
  public static final int message = 21;
  public static final int noBook = 22;
  public static final int pageTitle = 23;
  public static final int passInfo = 24;
  public static final int registerInfo = 25;
  public static final int registeredDevice = 26;
  public static final int selected = 27;
  public static final int title = 28;
  /**
   * viewModel and vm are separate ids, so layouts that name their variable differently are set
   * through different ids.
   */
  public static final int viewModel = 29;
  public static final int vm = 30;
}
