package com.solritia.bloop.facebook;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solritia.bloop.R;

/**
 * Dialog that can only be closed with its OK button: outside touches are ignored and back press is
 * overridden.
 */
public class FacebookPostSuccess extends Dialog
{
	private Button 	 postSuccess;
	private Context  mContext;
	    
    public FacebookPostSuccess(Context context) 
    {
		super(context);
		
		// set the current context
			mContext = context;
				
	    // load the layout
	    setContentView(R.layout.facebooklayout);
	    
	    // set the title
	    setTitle ("Facebook Success");
	    
	    // set cancellable false
	    setCanceledOnTouchOutside(false);
	    
	    // get a reference to the buttons & add onclick listeners
	    postSuccess = findViewById(R.id.post_success_ok);
	    
	    // The cast needs the dialog to be built with a FacebookHelper context; otherwise a tap
	    // throws ClassCastException.
	    postSuccess.setOnClickListener(new View.OnClickListener() 
	    {
	        @Override
	        public void onClick(final View view) 
	        {
	        	//allow the dialog to be dismissed
	        	dismiss();
	        	
	        	//allow the activity to exit
	        	((FacebookHelper)mContext).finish();
	        	            
	        }   
	    }); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}
	
	/**
	 * Left empty so back press cannot dismiss the dialog.
	 */
	@Override
	public void onBackPressed()
	{
	}
}
