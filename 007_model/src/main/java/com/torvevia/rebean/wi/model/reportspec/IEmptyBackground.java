package com.torvevia.rebean.wi.model.reportspec;

/**
 * @brief Component of rectangle type without any information on the background
 * 
 * @see IBackground
 * 
 */
public interface IEmptyBackground extends IBackground, IReportSpecInstanciable {

}
