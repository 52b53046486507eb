// Stand-in for the portal dialog framework: a frame kind that a dialog definition names.
package com.lanvebex.catjdialog;

public class CATDialogBox extends CATFrame {
}
