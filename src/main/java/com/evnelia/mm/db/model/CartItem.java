/*
 * Holds one shopping-cart entry: a product id, display data (title, cover image, required and sold
 * counts, period code, status, price level), a selection flag and a quantity. All of these are
 * boxed, so each can be null. It implements Serializable. It also exposes a public
 * TransactionNumbersEntity field that no constructor or accessor touches.
 */
package com.evnelia.mm.db.model;

import com.storage.orm.annotation.Excluded;
import com.evnelia.mm.entity.TransactionNumbersEntity;

import java.io.Serializable;

public class CartItem implements Serializable{

    /**
     * Public and set directly by callers; the constructors and getters leave it alone, so it stays
     * null unless assigned.
     */
    public TransactionNumbersEntity transactionNumbersEntity;

    private Long productId;

    private String title;

    private String imgCover;

    private Integer requireNum;

    private Integer soldNum;

    private Integer periodCode;

    @Excluded
    private Integer periodId;

    private Integer status;

    private Integer priceLen;

    private Boolean isSelect;

    @Excluded
    private Integer number;


    /**
     * Leaves every field null, for callers that fill the item through setters.
     */
    public CartItem() {}

    /**
     * Only productId is set; every other field, including isSelect, stays null.
     */
    public CartItem(Long productId) {
        this.productId = productId;
    }

    /**
     * Copies each argument as given, with no null or range check; transactionNumbersEntity is not
     * among them.
     */
    public CartItem(Long productId, String title, String imgCover, Integer requireNum, Integer soldNum, Integer periodCode, Integer periodId, Integer status, Integer priceLen, Boolean isSelect, Integer number) {
        this.productId = productId;
        this.title = title;
        this.imgCover = imgCover;
        this.requireNum = requireNum;
        this.soldNum = soldNum;
        this.periodCode = periodCode;
        this.periodId = periodId;
        this.status = status;
        this.priceLen = priceLen;
        this.isSelect = isSelect;
        this.number = number;
    }

    public Long getProductId() { return productId; }

    public void setProductId(Long productId) { this.productId = productId; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getImgCover() { return imgCover; }

    public void setImgCover(String imgCover) { this.imgCover = imgCover; }

    public Integer getRequireNum() {
        return requireNum;
    }

    public void setRequireNum(Integer requireNum) {
        this.requireNum = requireNum;
    }

    public Integer getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(Integer soldNum) {
        this.soldNum = soldNum;
    }

    public Integer getPeriodCode() {
        return periodCode;
    }

    public void setPeriodCode(Integer periodCode) {
        this.periodCode = periodCode;
    }

    public Integer getPeriodId() {
        return periodId;
    }

    public void setPeriodId(Integer periodId) {
        this.periodId = periodId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPriceLen() {
        return priceLen;
    }

    public void setPriceLen(Integer priceLen) {
        this.priceLen = priceLen;
    }

    /**
     * Returns the boxed value, so callers that unbox it must handle null first.
     */
    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
