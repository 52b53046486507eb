// Stand-in for the portal dialog framework: a widget kind that a dialog definition names.
package com.lanvebex.catjdialog;

public class CATLabel extends CATDialog {
}
