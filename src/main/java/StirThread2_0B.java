/**
 * Animates the SmithPanel2 chart along the main line of length d2 in N+1 steps. Each step
 * recomputes Zin and Yin from ZL and YL at distance i*dx, normalised by Z0. Before stepping, the
 * chart is set to the load point and repainted. The control panel is disabled until the loop ends,
 * and OverRide is then cleared.
 */
class StirThread2_0B extends Thread
{       int i = 0;
  	double dx;
	StateVars state;
   	SmithPanel2 smithpanel2;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;
   	StirThread2_0B(StateVars state, SmithPanel2 smithpanel2, CircuitCanvas circuitcanvas, ControlPanel controlpanel)
       	{ 
           this.state = state;
           this.smithpanel2 = smithpanel2;
	   this.circuitcanvas = circuitcanvas;
	   this.controlpanel = controlpanel;
       	}
	public void run()
	{	
		controlpanel.setEnabled(false);
		// With 144 steps per unit of d2, d2 = 0.2 gives N = 28 and dx ≈ 0.00714. Any d2 below
		// 1/144 is clamped to a single step.
		int N = (int)(state.d2*144.0);
		if(N<1) N =1;
		dx = state.d2/N;
		smithpanel2.sc.OverRide = false;
		// ZL is given as both load and input point, so the chart already shows the starting
		// position during the 800 ms pause before step 0.
		smithpanel2.setZL(state.getZL(), state.getZ0());
		smithpanel2.setZin(state.getZL(), state.getZ0());
		if(smithpanel2.isVisible() && smithpanel2.sc.isVisible()) smithpanel2.sc.repaint(); 
		if(state.IsTraceOn) smithpanel2.sc.OverRide = true;
		else smithpanel2.sc.OverRide = false;
		smithpanel2.set_swr_line(true);
		smithpanel2.set_swr_circle(true);

		while (i<=N) 
		{	try 
			{	if(i==0){ sleep(800);}
				state.setYin(EMF.computeYinAt(state.getYL(), state.getZ0(), (i)*dx, false)); 
				state.setZin(EMF.computeZinAt(state.getZL(), state.getZ0(), (i)*dx, true)); 
				smithpanel2.setYin(state.getYin(), state.getZ0()); 
				smithpanel2.setxpos((i)*dx); state.setxpos((i)*dx);  
				if(smithpanel2.isVisible() && smithpanel2.sc.isVisible()) smithpanel2.sc.repaint();
				if(circuitcanvas.isVisible()) circuitcanvas.repaint();  
				sleep(state.sleeptime); 
				i++;  
				if(state.IsTraceOn){ if(i==1) smithpanel2.set_swr_line(false);}
  				else {smithpanel2.set_swr_line(true);}
				// Reaching i == N only restores the SWR line; this thread sets no input flag.
				if(i == N){ smithpanel2.set_swr_line(true); }		
   			} catch (Exception e) {	;} 
		}
		smithpanel2.sc.OverRide = false;
		controlpanel.setEnabled(true);
	}
}
