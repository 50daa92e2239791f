/*
 * Public static string labels naming message kinds for student fees, teacher salary and
 * withdrawals, ledger entries, admission, enrollment and attendance. The fields are not final, so
 * any code can reassign them.
 */
package qi;

public class Text_Message {

    public static String STUDENT_FEE_REMINDER_MESSAGE = "Student Fee Reminder Message";
    public static String STUDENT_FEE_DEOPSIT_MESSAGE = "Student Fee Deopsit Message";

    public static String TEACHER_SALARY_ALERT_MESSAGE = "Teacher Salary Alert Message";
    public static String TEACHER_ACCOUNT_CASH_WITHDRAWL_MESSAGE = "Teacher Account Cash Withdreawl Message";

    public static String LEDGER_AMOUNT_WITHDRAWL_MESSAGE = "Ledger Amount Withdrawl Message";
    public static String LEDGER_AMOUNT_DEPOSIT_MESSAGE = "Ledger Amount Deposit Message";

    public static String ADDMISSION_CONFIRM_ALERT_MESSAG = "Addmission Confirm Message";
    public static String ENROLLMENT_ALERT_MESSAGE = "Enrollment Alert message";

    public static String ATTENDANCE_PRESENT_MESSAGE = "";

}
