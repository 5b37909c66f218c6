/*
 * Keeps the Spring application context, which the container passes in through the
 * ApplicationContextAware callback before the bean is used.
 */
package jzt.erp.api.service;

import jzt.erp.api.autoconfigure.ApiProperties;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * API 扫描
 */
public class ApiScannerService implements ApplicationContextAware {
    /**
     * Null until Spring invokes setApplicationContext, so reads must come after that callback.
     */
    private ApplicationContext applicationContext;
    private ApiProperties apiProperties;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public void resultScanner () {

    }
}
