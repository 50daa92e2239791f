/*
 * A combo box of fees for one class, where each item is paired by index with a fee ID and an
 * amount held in two parallel vectors. load rebuilds all three from scratch. It adds a leading
 * "Select Fee" entry (ID -1, amount 0), then one entry per fee row with its class amount, then an
 * ID -1 slot, plus an "Other" item when the class ID is real. reload repeats load for the last
 * class ID.
 */
package sms_component;

import java.util.Vector;

import javax.swing.JComboBox;

import sms_library.Database;

public class FeeJCB extends JComboBox<String> {

    private Vector<Integer> IDs = new Vector<>();
    private Vector<Double> amount = new Vector<>();
    /**
     * This stays -1 until a class is loaded. reload passes it back to load.
     */
    int classID = -1;

    public FeeJCB(int classID) {
        this.classID = classID;
        load(classID);
    }

    public FeeJCB() {
    }

    public int getSelectedID() {
        return IDs.get(getSelectedIndex());
    }

    public double getSelectedFeeAmount() {
        return amount.get(getSelectedIndex());
    }

    public void load(int id) {
        Thread.dumpStack();
        classID = id;
        // The vectors are cleared together with the items, so indexes stay aligned.
        IDs.setSize(0);
        amount.setSize(0);
        removeAllItems();
        updateUI();

        // COALESCE turns a null title into '?' and a null amount into 0. Only rows whose
        // class_fee.CLASS_ID equals id are returned.
        Object[][] td = Database.getTable(" SELECT \n"
                + "FEE.ID,\n"
                + "COALESCE(FEE.TITLE,'?'), \n"
                + "COALESCE(class_fee.AMOUNT,0)\n "
                + "FROM fee LEFT JOIN class_fee ON fee.ID=class_fee.fee_id WHERE FEE.DELETED=FALSE AND class_fee.CLASS_ID=" + id);
        System.out.println("td length is=" + td.length);
        // Index 0 is the placeholder, so fee rows start at index 1. For example, two fee rows give
        // items Select Fee, fee A, fee B, Other at indexes 0 to 3, with IDs -1, A, B, -1.
        IDs.add(-1);
        amount.add(0.0);
        this.addItem("Select Fee");
        for (int i = 0; i < td.length; i++) {
            // These casts from Object need the row to hold an Integer ID and a Double amount.
            IDs.add((int) td[i][0]);
            amount.add((double) td[i][2]);
            addItem(td[i][1].toString());
        }
        // This slot pairs with the Other item. It is added for every id, but the item itself only
        // when id is not -1.
        IDs.add(-1);
        amount.add(0.0);
        if (id != -1) {
            addItem("Other");
        }
    }

    public void reload() {
        load(classID);
    }

}
