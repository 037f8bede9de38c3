/*
 * Subclass of ChooseCompany that inherits all fields and behavior unchanged.
 */
package b1.mobile.mbo.login;

public class IMCCChooseCompany extends ChooseCompany {
}
