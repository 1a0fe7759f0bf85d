/**
 * Animates the SmithPanel chart along the main line of length d2. After an 800 ms pause, N+1 steps
 * recompute Zin and Yin from ZL and YL at distance i*dx with reference Z0, moving the position
 * marker and repainting each time. The control panel is disabled throughout, and OverRide is
 * cleared at the end.
 */
class StirThread2_0 extends Thread
{       int i = 0;
  	double dx;
	StateVars state;
   	SmithPanel smithpanel;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;
	StirThread2_0(StateVars state, SmithPanel smithpanel, CircuitCanvas circuitcanvas, ControlPanel controlpanel)  
	{	this.state = state;
	   	this.smithpanel = smithpanel;
	   	this.circuitcanvas = circuitcanvas;
	   	this.controlpanel = controlpanel;
        }
        
	public void run()
	{	
		controlpanel.setEnabled(false);
		// About 144 steps per unit of d2, with at least one. For example, d2 = 0.1 gives N = 14
		// and dx ≈ 0.00714, while d2 = 0.005 truncates to 0, is raised to 1, and gives dx = 0.005.
		int N = (int)(state.d2*144.0); 
		if(N<1) N =1;
		dx = state.d2/N;
		smithpanel.sc.OverRide = false;
		if(state.IsTraceOn) smithpanel.sc.OverRide = true;
		else smithpanel.sc.OverRide = false;
		smithpanel.set_swr_line(true);
		smithpanel.set_swr_circle(true);
					
		while (i<=N) 
		{	
			try 
			{	if(i==0){ sleep(800);}
				state.setYin(EMF.computeYinAt(state.getYL(), state.getZ0(), (i)*dx, false)); 
				state.setZin(EMF.computeZinAt(state.getZL(), state.getZ0(), (i)*dx, true)); 
				smithpanel.setYin(state.getYin(), state.getZ0()); 
				smithpanel.setxpos((i)*dx); 
				state.setxpos((i)*dx);  
				if(smithpanel.isVisible() && smithpanel.sc.isVisible()) smithpanel.sc.repaint(); 
				if(circuitcanvas.isVisible()) circuitcanvas.repaint();  
				sleep(state.sleeptime); 
     					i++;
				if(state.IsTraceOn){if(i==1) smithpanel.set_swr_line(false);} 
				else  smithpanel.set_swr_line(true);		
				// At i == N only the SWR line is restored; no input flag is set here.
				if(i == N){smithpanel.set_swr_line(true);}
			} catch (Exception e) { ;}
		}
		smithpanel.sc.OverRide = false;
		controlpanel.setEnabled(true);
	}
}
