/**
 * Animates the SmithPanel2 chart along the second transformer section. Over 19 steps of 0.25/18,
 * the Zin and Yin captured at start are transformed through Z_transformer2 and the position
 * advances from d2 to d2 + 0.25. Chart and circuit canvas are repainted when visible, with a pause
 * of state.sleeptime between steps. The control panel stays disabled until the loop ends.
 */
class StirThread2_2B extends Thread
{       int i = 0;
  	double dx;
  	Complex startZin, startYin; 
   	StateVars state;
   	SmithPanel2 smithpanel2;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;
   	StirThread2_2B(StateVars state, SmithPanel2 smithpanel2, CircuitCanvas circuitcanvas, ControlPanel controlpanel)
       	{ 	this.state = state; 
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
		startZin = state.getZin();
		// Fixed starting values keep each step independent of the previous one, so i*dx alone sets
		// the distance.
		startYin = state.getYin();
                                        
		while (i<=N) 
		{	try 
			{ 	state.setYin(EMF.computeYinAt(startYin, state.Z_transformer2, (i)*dx, false)); 
				state.setZin(EMF.computeZinAt(startZin, state.Z_transformer2, (i)*dx, true));
				smithpanel2.setYin(state.getYin(), state.Z_transformer2);
				smithpanel2.setxpos(state.d2 + (i)*dx);
				state.setxpos(state.d2 + (i)*dx);
				if(smithpanel2.isVisible() && smithpanel2.sc.isVisible()) smithpanel2.sc.repaint();
				if(circuitcanvas.isVisible()) circuitcanvas.repaint();
				sleep(state.sleeptime); 
				i++;
				if(state.IsTraceOn){if(i==1) smithpanel2.set_swr_line(false);} else{smithpanel2.set_swr_line(true);}
				// Reached after step 17, so the input flag is set before the last step at 0.25 is
				// drawn.
				if(i == N){smithpanel2.set_swr_line(true); state.setAtInput(true); }
				} catch (Exception e) { ;}
		}
		controlpanel.setEnabled(true);
	}
}
