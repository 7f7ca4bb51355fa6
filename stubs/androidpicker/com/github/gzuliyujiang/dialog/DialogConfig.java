// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): global dialog style setting.
package com.github.gzuliyujiang.dialog;

public class DialogConfig {

    private static int dialogStyle = 0;

    /**
     * Records the style the app asks for. The stand-in's dialogs have a single look (a bottom panel
     * with a cancel / title / confirm bar), so the value changes nothing visible.
     */
    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }
}
