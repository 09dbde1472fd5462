/*
 * A ConstraintLayout row that inflates its layout through data binding and attaches it to itself,
 * then fills the icon, title text and title color from XML attributes. The XML payment_type value
 * is an index into PaymentType.values(), which sets the type the row stands for. setPaymentType
 * can replace that type later. The click listener reads getPaymentType() only when a click
 * happens, so it reports whatever type is set at that moment. Rows built from code get no
 * attributes, so their type stays null until setPaymentType is called.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.databinding.PaymentViewLayoutBinding;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetDepositWithDrawInfo;

public class PaymentView  extends ConstraintLayout {
    private PaymentType paymentType;

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Each constant pairs a display title with a drawable. Enum constants are singletons, so
     * setTransactionType on one constant changes it for every row and caller holding that
     * constant.
     */
    public enum PaymentType {
        PayPlus("Pay+", R.drawable.img_playplus_lightbg),
        VisaCard("Visa Card", R.drawable.visa),
        MasterCard("Master Card ", R.drawable.mastercard),
        VIP_PREFERED("Vip", R.drawable.vipprefered),
        PayPal("PayPal", R.drawable.paypal),
        PayNearMe("PayNearMe", R.drawable.paynearme);
        private  GetDepositWithDrawInfo.TransactionType transactionType;
        private int resoutceId;
        private String title;
        PaymentType() {
        }
        PaymentType(String title, int resoutceId)
        {
            this.title=title;
            this.resoutceId=resoutceId;
        }

        public int getResoutceId() {
            return resoutceId;
        }

        public String getTitle() {
            return title;
        }

        public GetDepositWithDrawInfo.TransactionType getTransactionType() {
            return transactionType;
        }
        /**
         * Returns false while transactionType is still null, which is each constant's state until
         * setTransactionType is called; isWithdrawal behaves the same way.
         */
        public boolean  isDeposit()
        {
            return GetDepositWithDrawInfo.TransactionType.Deposit==transactionType;
        }
        public boolean  isWithdrawal()
        {
            return GetDepositWithDrawInfo.TransactionType.Withdrawal==transactionType;
        }


        public void setTransactionType(GetDepositWithDrawInfo.TransactionType transactionType) {
            this.transactionType = transactionType;
        }
    }
    public interface OnClickListenerOfPaymentView
    {
        public void onClick(View v, PaymentType paymentType);
    }
    private PaymentViewLayoutBinding binding;

    public PaymentView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Every constructor calls this after super. With a null attributeSet only the layout is
     * inflated; icons, text and paymentType stay unset.
     */
    public void init(Context context, AttributeSet attributeSet) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding =  DataBindingUtil.inflate(layoutInflater, R.layout.payment_view_layout,this, true);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PaymentType);
            try {
                // -1 is the value returned when payment_icon is absent from the XML.
                int iconId = typedArray.getResourceId(R.styleable.PaymentType_payment_icon, -1);
                String paymentText = typedArray.getNonResourceString(R.styleable.PaymentType_payment_text);
                binding.ivDetailsIcon.setImageResource(R.drawable.ic_baseline_arrow_forward_24);
                binding.ivPaymentIcon.setImageResource(iconId);
                binding.tvPaymentTitle.setTextColor(typedArray.getColor(R.styleable.PaymentType_payment_text_color, 0));
                binding.tvPaymentTitle.setText(paymentText);

                // The value is matched by ordinal, so reordering the enum constants changes which
                // type an XML value selects. For example, 2 gives MasterCard and a missing
                // attribute gives 0, PayPlus. A value past the last constant throws
                // ArrayIndexOutOfBoundsException.
                int index = typedArray.getInt(R.styleable.PaymentType_payment_type, 0);
                paymentType =  PaymentType.values()[index];
            } finally {
                // Recycled in finally so the TypedArray is returned even if one of the lookups
                // above throws.
                typedArray.recycle();
            }
        }
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public PaymentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PaymentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    /**
     * Sets the listener on the binding's root view, replacing any earlier one. The binding exists
     * only after init, which the constructors run.
     */
    public void setDetailsClicklistener(OnClickListenerOfPaymentView clicklistener) {

        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                clicklistener.onClick(v,getPaymentType());
            }
        });
    }

    public void setPaymentText(String test)
    {
        binding.tvPaymentTitle.setText(test);
    }




}
