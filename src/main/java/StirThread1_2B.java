/**
 * Animates the SmithPanel2 chart along the first transformer section in 19 steps of 0.25/18. Each
 * step transforms the Zin and Yin captured at start, normalised by Z_transformer1, and moves the
 * position marker from d1 to d1 + 0.25 in both panel and state. The chart and circuit canvas are
 * repainted when visible, with a pause of state.sleeptime after each step. The control panel stays
 * disabled until the loop ends.
 */
class StirThread1_2B extends Thread
{       int i = 0;
  	double dx;
  	Complex startZin, startYin; 
   	StateVars state;
   	SmithPanel2 smithpanel2;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;
   	
    	StirThread1_2B(StateVars state, SmithPanel2 smithpanel2, CircuitCanvas circuitcanvas, ControlPanel controlpanel)
       	{	this.state = state; 
           	this.smithpanel2 = smithpanel2;
	   	this.circuitcanvas = circuitcanvas;
	   	this.controlpanel = controlpanel;
       	}
	public void run()
        {	controlpanel.setEnabled(false);
                int N = 18;
                dx = 0.25/N;

                if(state.IsTraceOn) smithpanel2.sc.OverRide = true; 
		else smithpanel2.sc.OverRide = false;
		                
                smithpanel2.set_swr_line(true);
                smithpanel2.set_swr_circle(true); 
                startZin = state.getZin(); startYin = state.getYin();
                                        
                while (i<=N)  
                {   try {   state.setYin(EMF.computeYinAt(startYin, state.Z_transformer1, (i)*dx, false));
                        	state.setZin(EMF.computeZinAt(startZin, state.Z_transformer1, (i)*dx, true));
                                
                        smithpanel2.setYin(state.getYin(), state.Z_transformer1);
                        smithpanel2.setxpos(state.d1 + (i)*dx);
			state.setxpos(state.d1 + (i)*dx); 
			if(smithpanel2.isVisible() && smithpanel2.sc.isVisible()) 
			smithpanel2.sc.repaint();
			if(circuitcanvas.isVisible()) circuitcanvas.repaint(); 
                        sleep(state.sleeptime);

                        // i advances only here, after the sleep. An exception thrown earlier in
                        // the try block skips this line, so the same step is run again.
                        i++;
                        if(state.IsTraceOn){if(i==1) smithpanel2.set_swr_line(false);} 
			else  smithpanel2.set_swr_line(true);

                        // Reached after step 17 is drawn, so the SWR line is restored and the
                        // input flag set before the last step at 0.25.
                        if(i == N) { smithpanel2.set_swr_line(true); state.setAtInput(true); }

                        } catch (Exception e) { ;}
                }                
		controlpanel.setEnabled(true);
        }
}
