//==================================================
// To Stir / move along the Z-line i.e. Transformer 1
// in three section (i.e. before Transformer & zline)
//==================================================
class StirThread1_2 extends Thread
{       int i = 0;
  	/**
  	 * Step length, set in run to 0.25/18 (about 0.01389), so i*dx climbs from 0 to exactly 0.25 at
  	 * i = 18.
  	 */
  	double dx;
  	Complex startZin, startYin; 
	StateVars state;
   	SmithPanel smithpanel;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;	
     		    	
   	StirThread1_2(StateVars state, SmithPanel smithpanel, CircuitCanvas circuitcanvas, ControlPanel controlpanel)
       	{	this.state = state;
	   	this.smithpanel = smithpanel;
	   	this.circuitcanvas = circuitcanvas;
	   	this.controlpanel = controlpanel;
       	}
        
	public void run()
	{	controlpanel.setEnabled(false);
		int N = 18;
		dx = 0.25/N; 
		// OverRide follows IsTraceOn.
		if(state.IsTraceOn) smithpanel.sc.OverRide = true;
		else smithpanel.sc.OverRide = false;
		smithpanel.set_swr_line(true);
		smithpanel.set_swr_circle(true); 
		
		// Zin and Yin are captured once, before the loop, so each step transforms these same
		// starting values over distance i*dx rather than building on the previous step's result.
		startZin = state.getZin();
		startYin = state.getYin();
					
		while (i<=N) 
		{	try 
			{ 	state.setYin(EMF.computeYinAt(startYin, state.Z_transformer1, (i)*dx, false)); 
				state.setZin(EMF.computeZinAt(startZin, state.Z_transformer1, (i)*dx, true));
				smithpanel.setYin(state.getYin(), state.Z_transformer1);
				smithpanel.setxpos(state.d1 + (i)*dx);
				state.setxpos(state.d1 + (i)*dx);
							 
				if(smithpanel.isVisible() && smithpanel.sc.isVisible()) smithpanel.sc.repaint();
				if(circuitcanvas.isVisible()) circuitcanvas.repaint(); 
				sleep(state.sleeptime); 
				i++;
				// With tracing on, the SWR line is hidden once after the first step and stays off;
				// with tracing off it is shown again on every step.
				if(state.IsTraceOn){if(i==1) smithpanel.set_swr_line(false);} else{smithpanel.set_swr_line(true);} 
				// This runs once the step at i = 17 has been drawn, so the input flag is set one
				// step before the final draw at distance 0.25.
				if(i == N){ smithpanel.set_swr_line(true); state.setAtInput(true); }	
			} catch (Exception e) {;}
		}
		controlpanel.setEnabled(true);
	}
}
