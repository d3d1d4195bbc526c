/*
 * Ties BasePresenter to AnalyzeView without adding any behaviour of its own.
 */
package app.analyze;

import app.ui.ads.BasePresenter;
import app.ui.ads.Presenter;

public class AnalyzePresenter extends BasePresenter<AnalyzeView> implements Presenter<AnalyzeView> {

}
