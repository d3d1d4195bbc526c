/*
 * Empty listener interface; it declares no callbacks for implementers.
 */
package app.ui.listener;

public interface PageListener {

}
