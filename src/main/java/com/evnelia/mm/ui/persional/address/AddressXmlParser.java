/*
 * Builds a three-level tree of provinces, cities and districts from XML delivered as SAX events.
 * startElement creates a fresh model for each province, city or district tag and fills it from
 * that tag's attributes. endElement attaches the finished model to the parent held in the matching
 * current field, so districts must be nested inside cities and cities inside provinces. After
 * parsing, getProvinceList returns the provinces in document order.
 */
package com.evnelia.mm.ui.persional.address;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析省市区的XML数据
 */

public class AddressXmlParser extends DefaultHandler {
    /**
     * Grows with every parse this handler receives, since nothing here clears it.
     */
    private List<ProvinceModel> provinceList = new ArrayList();
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();

    public List<ProvinceModel> getProvinceList() {
        return provinceList;
    }

    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            // Attributes are read by position, not by name: the first attribute becomes the name,
            // and for a district the second becomes the zipcode.
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCityList(new ArrayList());
        } else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistrictList(new ArrayList());
        } else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0));
            currentDistrict.setZipcode(attributes.getValue(1));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (qName.equals("district")) {
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            provinceList.add(currentProvince);
        }

    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }

}
