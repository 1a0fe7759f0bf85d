/**
 * Animates the SmithPanel chart along the second transformer section in 19 steps of 0.25/18. Each
 * step transforms the Zin and Yin captured at start through Z_transformer2, and the position
 * marker moves from d2 to d2 + 0.25. The SWR line is hidden after the first step when tracing is
 * on and restored at i == N, where the input flag is also set.
 */
class StirThread2_2 extends Thread
{       int i = 0;
  	double dx;
  	Complex startZin, startYin; 
	StateVars state;
   	SmithPanel smithpanel;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;
   	StirThread2_2(StateVars state, SmithPanel smithpanel, CircuitCanvas circuitcanvas, ControlPanel controlpanel)  
      	{	this.state = state;
           	this.smithpanel = smithpanel;
	   	this.circuitcanvas = circuitcanvas;
	   	this.controlpanel = controlpanel;
       	}
	public void run()
	{	controlpanel.setEnabled(false);
		int N = 18;
		dx = 0.25/N; 
		if(state.IsTraceOn) smithpanel.sc.OverRide = true;
		else smithpanel.sc.OverRide = false;
		smithpanel.set_swr_line(true);
		smithpanel.set_swr_circle(true); 
		// These are captured once so every step starts from the same values at distance i*dx
		// instead of compounding earlier steps.
		startZin = state.getZin();
		startYin = state.getYin();
					
		while (i<=N) 
		{	try 
			{ 	state.setYin(EMF.computeYinAt(startYin, state.Z_transformer2, (i)*dx, false)); 
				state.setZin(EMF.computeZinAt(startZin, state.Z_transformer2, (i)*dx, true));
				smithpanel.setYin(state.getYin(), state.Z_transformer2);
				smithpanel.setxpos(state.d2 + (i)*dx);
				state.setxpos(state.d2 + (i)*dx);

				if(smithpanel.isVisible() && smithpanel.sc.isVisible()) smithpanel.sc.repaint();
				if(circuitcanvas.isVisible()) circuitcanvas.repaint(); 
				sleep(state.sleeptime); 
				i++;
				if(state.IsTraceOn){if(i==1) smithpanel.set_swr_line(false);} else  smithpanel.set_swr_line(true);
				// Runs after step 17 is drawn, one step before the loop's final draw at distance
				// 0.25.
				if(i == N){smithpanel.set_swr_line(true); state.setAtInput(true); }
			} catch (Exception e) { ;}
		}
		controlpanel.setEnabled(true);
	}
}
