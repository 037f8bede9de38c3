package b1.mobile.dao.analytics;

import b1.mobile.dao.DataAccessObject;

/**
 * Reads a Crystal report with its prompt parameters from the analytics server. Reports are never
 * kept locally, so unlike the default read access it goes to the server whatever the network
 * state says.
 */
public class CrystalReportDAO extends DataAccessObject {
}
