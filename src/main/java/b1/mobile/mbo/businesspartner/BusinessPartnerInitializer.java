/*
 * Wraps one BusinessPartner and passes every call on to it. The static initialize runs the
 * partner's init, and the instance methods read its main contact or look up a contact by code.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.util.StringUtils;

/**
 * Prepares a business partner for the screens that start new objects from it, and finds its
 * contacts.
 */
public class BusinessPartnerInitializer {

    private final BusinessPartner businessPartner;

    public BusinessPartnerInitializer(BusinessPartner businessPartner) {
        this.businessPartner = businessPartner;
    }

    /**
     * Binds the partner's user fields to it.
     */
    public static void initialize(BusinessPartner businessPartner) {
        businessPartner.init();
    }

    /**
     * The partner's main contact, or null when it has none loaded.
     */
    public Contact getDefaultContact() {
        return businessPartner.getMainContact();
    }

    /**
     * The contact with the given internal code, or null.
     */
    public Contact findContact(String internalCode) {
        // A code that StringUtils.isNumeric rejects gives null without calling getContact, so
        // getContact only sees codes that pass that check.
        return StringUtils.isNumeric(internalCode) ? businessPartner.getContact(internalCode) : null;
    }
}
