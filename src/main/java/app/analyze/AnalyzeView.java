/*
 * View contract for the analyze screen that declares nothing beyond BaseView.
 */
package app.analyze;

import app.ui.ads.BaseView;

public interface AnalyzeView extends BaseView {

}
