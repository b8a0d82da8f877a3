package com.belnora.xsds.mvp;

/**
 * Interface representing a Presenter in a model view presenter (MVP) pattern.
 */
public interface Presenter<V> {

    /**
     * Attaches the view to this presenter.
     */
    void attachView(V view);

    /**
     * Detaches the view from this presenter.
     */
    void detachView();

}
